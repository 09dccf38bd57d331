/*
 * Settings screen with four entries. Two of them open ActSetSelect, and the "optKey" extra picks
 * which option list it shows. One entry only shows a toast. The last clears several caches and
 * then refreshes the cache-size label. Request results reach receiveMessage, but that method only
 * reports a missing result object.
 */
package com.cyletro.xiniu.act.set;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.lt.app.CacheDataManager;
import com.lt.app.DataHolder;
import com.lt.bean.RequestResult;
import com.cyletro.xiniu.GlideApp;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.databinding.ActSetBinding;

public class ActSet extends BaseActivityMy {
    private ActSetBinding binding;

    @Override
    protected void receiveMessage(Message msg) {
        // Message codes above 10000 are treated as request results; a null result shows a toast
        // and nothing else is done.
        if (msg.what > 10000) {
            RequestResult object = (RequestResult) msg.obj;
            if (object == null) {
                showToast(R.string.bad_request);
                return;
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ActSetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    protected void init() {
        getTopBarHelper().setTitle(R.string.set);
        binding.viewConMode.setOnClickListener(this::clickView);
        binding.viewDisconHandle.setOnClickListener(this::clickView);
        binding.viewDisconRetry.setOnClickListener(this::clickView);
        binding.viewClearCache.setOnClickListener(this::clickView);
        // The label shows the current total cache size when the screen opens and after every
        // clear.
        binding.tvCache.setText(CacheDataManager.getTotalCacheSize(this));
    }

    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.view_con_mode: // 连接模式
                mIntent = new Intent(this, ActSetSelect.class);
                // ActSetSelect reads "optKey" and picks its adapter from this value, so the string
                // must match its switch cases.
                mIntent.putExtra("optKey", "key_con_mode");
                startAct(mIntent);
                break;
            case R.id.view_discon_retry:    // 断线重试
                mIntent = new Intent(this, ActSetSelect.class);
                mIntent.putExtra("optKey", "key_reconnect_retry");
                startAct(mIntent);
                break;
            case R.id.view_discon_handle:  // 断线处理
                showToast(R.string.please_expect);
                break;
            case R.id.view_clear_cache: // 清缓存
                DataHolder.Instance().clear();
                // Glide's memory cache is cleared here on the main thread, while its disk cache is
                // cleared on a separate thread.
                GlideApp.get(this).clearMemory();
                new Thread(() -> GlideApp.get(this).clearDiskCache()).start();
                CacheDataManager.clearAllCache(this);

                // The disk clear runs on its own thread, so the size is read again after a 1000 ms
                // delay rather than right away.
                _handler.postDelayed(() -> {
                    binding.tvCache.setText(CacheDataManager.getTotalCacheSize(this));
                }, 1000);
                break;
        }
    }
}
