/*
 * Shows a web page in the Tencent TBS WebView. Callers use the static startAct, which hands the
 * title and URL over through the DataHolder singleton under webTitle and webUrl rather than as
 * Intent extras. init reads them back, closes with an error toast when there is no URL, then sets
 * up the WebView and loads the page. Links to .apk files are passed to the system as ACTION_VIEW
 * intents. A progress bar follows page loading, and the activity's resume, pause and destroy steps
 * are forwarded to the WebView.
 */
package com.cyletro.xiniu.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.lt.app.DataHolder;
import com.lt.common.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ActWebviewBinding;

/**
 * ActWebView. 使用方式如下: ActWebView.startAct(ActLogin.this,"标题","http://www.baidu.com/");
 */
public class ActWebView extends BaseActivityMy {
    private ActWebviewBinding binding;
    private static final String apk = ".apk";
    /**
     * DataHolder keys shared by startAct and init.
     */
    public static final String webTitle = "WebTitle";
    public static final String webUrl = "webUrl";
    private String url;
    private String title;

    /**
     * The title is stored only when non-empty, and init removes it after use, so a later call
     * without a title falls back to the default heading. The URL entry is overwritten on every
     * call and is not removed in init.
     */
    public static void startAct(Activity activity, String title, String url) {
        if (!StringUtils.isEmpty(title)) {
            DataHolder.Instance().setData(webTitle, title);
        }
        DataHolder.Instance().setData(webUrl, url);
        activity.startActivity(new Intent(activity, ActWebView.class));
    }

    @Override
    protected View getLayoutView() {
        binding = ActWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        url = (String) DataHolder.Instance().getData(webUrl);
        // An empty or missing URL ends the screen before any WebView setup.
        if (StringUtils.isEmpty(url)) {
            showToast(R.string.error_app);
            finish();
            return;
        }

        title = (String) DataHolder.Instance().getData(webTitle);
        // Settings and both clients must be in place before loadUrl so the first load already uses
        // them.
        initWebView();
        if (StringUtils.isEmpty(title)) {
            // This default heading lasts only until onReceivedTitle supplies the page's own title.
            getTopBarHelper().setTitle("网页浏览");
        } else {
            getTopBarHelper().setTitle(title);
            DataHolder.Instance().remove(webTitle);
        }
        binding.tbsWebView.loadUrl(url);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings webSettings = binding.tbsWebView.getSettings();

        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        // 设置应用缓存
        webSettings.setAppCacheEnabled(true);
        // 设置可以支持localStorage
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no cap on the app cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go to directories private to the app, obtained
        // through getDir.
        webSettings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        binding.tbsWebView.setWebViewClient(mWebViewClient);
        binding.tbsWebView.setWebChromeClient(mWebChromeClient);
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {

        // Returning true stops the WebView from loading the .apk link itself. All other URLs go to
        // the default handling.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // apk 链接交给系统处理
            if (isApk(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(webview, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            // The page that raised the certificate error is cancelled before super runs.
            handler.cancel();
            super.onReceivedSslError(webView, handler, sslError);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

        }

    };

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (newProgress >= 100) {
                binding.progressBar.setVisibility(View.GONE);
            } else {
                if (binding.progressBar.getVisibility() != View.VISIBLE) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                binding.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String text) {
            // The page's own title is used only when the caller gave none.
            if (StringUtils.isEmpty(title)) {
                getTopBarHelper().setTitle(text);
            }
            super.onReceivedTitle(webView, text);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView resumes after the activity and is paused before it.
        binding.tbsWebView.onResume();
    }

    @Override
    protected void onPause() {
        binding.tbsWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each teardown step runs in the try, so a throw from any of them is logged and
        // super.onDestroy still runs in finally.
        try {
            binding.tbsWebView.stopLoading();
            binding.tbsWebView.removeAllViewsInLayout();
            binding.tbsWebView.removeAllViews();
            binding.tbsWebView.setWebViewClient(null);
            CookieSyncManager.getInstance().stopSync();
            binding.tbsWebView.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * True for URLs whose part before the first "?" ends in ".apk". "x/b.apk?v=2" is true;
     * "x/b.apk.html" and "x/page?f=b.apk" are false.
     */
    private boolean isApk(String url) {
        if (StringUtils.isBlank(url))
            return false;
        if (url.endsWith(".apk") && !url.contains("?"))
            return true;
        if (url.contains(".apk") && url.contains("?")) {
            int end = url.indexOf("?");
            String path = url.substring(0, end);
            return path.endsWith(".apk");
        }
        return false;
    }

    @Override
    protected void receiveMessage(Message msg) {

    }

}
