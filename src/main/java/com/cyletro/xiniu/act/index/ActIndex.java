/*
 * Hosts the four-tab home screen: a bottom navigation bar picks among four fragments held by a
 * pager adapter, and the back key steps toward the home tab before a double press leaves the app.
 * After login it fetches a notice and runs a silent upgrade check. Their responses come back
 * through receiveMessage, keyed by request code, and go to the notice and upgrade handlers. An
 * upgrade may pass through the install-permission request and the unknown-sources settings screen,
 * and each of these calls upgrade() again. Logout tears down an active VPN through a disconnect
 * screen before opening login.
 */
package com.cyletro.xiniu.act.index;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lt.app.AppHelper;
import com.lt.app.DoubleClickHelper;
import com.lt.app.IntentHelper;
import com.lt.app.ResHelper;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.act.BaseFragmentMy;
import com.cyletro.xiniu.adapter.BaseFragmentAdapter;
import com.cyletro.xiniu.databinding.ActIndexBinding;
import com.cyletro.xiniu.plug.UpdateHelper;
import com.cyletro.xiniu.view.DialogNotice;
import com.xy.vpnsdk.ActDisconnect;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.NoticeInfo;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UpgradeInfo;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.util.HeartSend;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.HashMap;
import java.util.Map;

public class ActIndex extends BaseActivityMy implements BottomNavigationView.OnNavigationItemSelectedListener {
    private ActIndexBinding binding;
    private BaseFragmentAdapter<BaseFragmentMy> mPagerAdapter;
    /**
     * Keys above 10_000 mark network responses. Disconnect_Vpn reuses 10_001, but it travels as an
     * activity request code, never as a message code.
     */
    private final int Msg_Upgrade_OnlyCheck = 10_001;
    private final int Msg_Upgrade = 10_002;
    private final int Msg_Notice = 10_003;
    private final int GET_UNKNOWN_APP_SOURCES = 10_020;
    private final int Disconnect_Vpn = 10_001;
    private long mExitTime;

    @Override
    protected void receiveMessage(Message msg) {
        // Only response messages (what above 10_000) carry a RequestInfo. A null payload is
        // reported as a bad request before any handler runs.
        if (msg.what > 10_000) {
            RequestInfo info = (RequestInfo) msg.obj;
            if (info == null) {
                showToast(R.string.bad_request);
                return;
            }
            switch (msg.what) {
                case Msg_Upgrade_OnlyCheck:
                    handleUpgradeOnlyCheck(info);
                    break;
                case Msg_Upgrade:
                    handleUpgrade(info);
                    break;
                case Msg_Notice:
                    handleNotice(info);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ActIndexBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onResume() {
        // The login check runs before super.onResume, so a logged-out user is sent to login on
        // every return to this screen.
        if (!xySetting.Instance().isLogin()) {
            startLoginAct();
        }
        super.onResume();
    }

    @Override
    protected void init() {
        // A null tint list keeps the menu icons in their own colours.
        binding.bvHomeNavigation.setItemIconTintList(null);
        binding.bvHomeNavigation.setOnNavigationItemSelectedListener(this);
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(new FmChangeIp());
        mPagerAdapter.addFragment(new FmMall());
        mPagerAdapter.addFragment(new FmHelp());
        mPagerAdapter.addFragment(new FmUser());
        // The notice request and the silent upgrade check are made only for a logged-in user.
        // Their answers arrive later in receiveMessage.
        if (xySetting.Instance().isLogin()) {
            if (xySetting.Instance().isShowNotice("T")) {
                Map<String, String> mapParams = new HashMap<>();
                mapParams.put("check", ComUtils.getCheck());
                getRequest().getNotice(Msg_Notice, ResHelper.getString(R.string.app_channel));
            }
            requestUpgrade(Msg_Upgrade_OnlyCheck);
        }
        // The string names the callBackPaySuccess method below, so the two must stay in step.
        addNotification("n_pay_success", "callBackPaySuccess");
        binding.viewPager.setAdapter(mPagerAdapter);
        // A limit equal to the page count keeps every page's fragment alive while the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the tapped item as selected. An unknown id returns false and the
        // selection stays as it was.
        switch (item.getItemId()) {
            case R.id.menu_home:
                mPagerAdapter.setCurrentItem(FmChangeIp.class);
                return true;
            case R.id.menu_buy:
                mPagerAdapter.setCurrentItem(FmMall.class);
                return true;
            case R.id.menu_help:
                mPagerAdapter.setCurrentItem(FmHelp.class);
                return true;
            case R.id.menu_me:
                mPagerAdapter.setCurrentItem(FmUser.class);
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // On the home tab the first press only shows the exit hint, and a second press within 2000
        // ms sends the app to the launcher. The help tab lets FmHelp handle back itself. Every
        // other tab returns to home.
        if (binding.bvHomeNavigation.getSelectedItemId() == R.id.menu_home) {
            if (!DoubleClickHelper.isOnDoubleClick(2000)) {
                showToast(R.string.tip_exit);
            } else {
                IntentHelper.Instance().goHome(this);
            }
        } else if (binding.bvHomeNavigation.getSelectedItemId() == R.id.menu_help) {
            if (mPagerAdapter.getCurrentFragment() instanceof FmHelp) {
                ((FmHelp) mPagerAdapter.getCurrentFragment()).back();
            }
        } else {
            setSelectPage(R.id.menu_home);
        }
    }

    /**
     * Setting the selected item also fires onNavigationItemSelected, which switches the page.
     */
    public void setSelectPage(int id) {
        binding.bvHomeNavigation.setSelectedItemId(id);
    }

    public void onChildBack() {
        back();
    }

    /**
     * The manual check uses Msg_Upgrade, so handleUpgrade always answers, with a dialog or a
     * toast.
     */
    public void checkUpgrade() {
        showProgressDialog();
        requestUpgrade(Msg_Upgrade);
    }

    private void requestUpgrade(int requestKey) {
        getRequest().upgrade(requestKey,
                ResHelper.getString(R.string.app_channel));
    }

    UpgradeInfo mUpgradeInfo;

    /**
     * A dialog appears only when the server version is newer and marked force. For example,
     * installed 5 against server 6 with force false shows nothing. The parsed info stays in
     * mUpgradeInfo for later retries.
     */
    private void handleUpgradeOnlyCheck(RequestInfo info) {
        closeAllDialog();
        if (info.isOk()) {
            mUpgradeInfo = JsonHelper.parseObject(info.data, UpgradeInfo.class);
            if (mUpgradeInfo != null) {
                if (AppHelper.Instance().getAppVersionCode() < mUpgradeInfo.versionCode &&
                        mUpgradeInfo.force) {
                    upgrade();
                }
            }
        }
    }

    /**
     * Any parsed info goes to upgrade(), which itself reports when no newer build exists. A failed
     * request shows the server's message.
     */
    private void handleUpgrade(RequestInfo info) {
        closeAllDialog();
        if (info.isOk()) {
            mUpgradeInfo = JsonHelper.parseObject(info.data, UpgradeInfo.class);
            if (mUpgradeInfo != null) {
                upgrade();
            } else {
                showToast(R.string.error_request);
            }
        } else {
            showToast(info.getErrorMsg());
        }
    }

    DialogNotice mDialogNotice;

    private void handleNotice(RequestInfo info) {
        // Ignored while the activity is not showing. One DialogNotice is reused, and an open one
        // is closed before new content is shown.
        if (!isShowIng) {
            return;
        }
        if (info.isOk()) {
            NoticeInfo noticeInfo = JsonHelper.parseObject(info.data, NoticeInfo.class);
            if (noticeInfo != null && noticeInfo.isShow()) {
                if (xySetting.Instance().isShowNotice(noticeInfo.getContent())) {
                    if (mDialogNotice == null) {
                        mDialogNotice = new DialogNotice(this);
                    }
                    if (mDialogNotice.isShow()) {
                        mDialogNotice.close();
                    }
                    mDialogNotice.show(noticeInfo.getContent());
                }
            }
        }
    }

    private void upgrade() {
        // The version is re-checked on every call, including retries after the permission or
        // settings screens. For example, installed 7 against server 7 only shows the up-to-date
        // toast.
        if (mUpgradeInfo != null && AppHelper.Instance().getAppVersionCode() < mUpgradeInfo.versionCode) {
            showDialog(String.format("发现新版本“%s”", mUpgradeInfo.versionName), mUpgradeInfo.content, "立刻升级", "下次再说",
                    Gravity.CENTER, new OnDialogClickListener() {
                        @Override
                        public void onClickRightButton() {
                        }

                        // Starts the download through a fresh UpdateHelper, kept in mUpdateHelper.
                        // The other button and closing do nothing.
                        @Override
                        public void onClickLeftButton() {
                            mUpdateHelper = new UpdateHelper(ActIndex.this);
                            mUpdateHelper.update(mUpgradeInfo.versionUrl,
                                    mUpgradeInfo.versionName, mUpgradeInfo.content);
                        }

                        @Override
                        public void onClose() {
                        }
                    });
        } else {
            showToast(R.string.app_ver_is_new);
        }
    }

    UpdateHelper mUpdateHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant retries upgrade(). A denial on Android 8 or later opens the unknown-sources
        // settings screen, whose result comes back under GET_UNKNOWN_APP_SOURCES.
        if (requestCode == XyConstant.INSTALL_PACKAGES_REQUESTCODE) {
            //允许
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                upgrade();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    IntentHelper.Instance().startInstallPermissionSettingActivity(this, GET_UNKNOWN_APP_SOURCES);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: leaving the disconnect screen always leads to login, and
        // returning from settings always retries upgrade().
        if (requestCode == Disconnect_Vpn) {
            startLoginAct();
            return;
        }
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            upgrade();
        }
    }

    public void callBackPaySuccess(Object obj) {
        // After 1000 ms, switches to the home tab only if the activity is still showing. The
        // no-argument Handler binds to the calling thread's looper.
        Runnable r = () -> {
            if (isShowIng) {
                setSelectPage(R.id.menu_home);
            }
        };
        new Handler().postDelayed(r, 1000);
    }

    public void logout() {
        // With an active VPN the heartbeat stops and the disconnect screen opens for a result, and
        // onActivityResult then opens login.
        if (VpnStatus.isVPNActive()) {
            HeartSend.Instance().stop();
            startActivityForResult(new Intent(this, ActDisconnect.class), Disconnect_Vpn);
        } else {
            startLoginAct();
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

}
