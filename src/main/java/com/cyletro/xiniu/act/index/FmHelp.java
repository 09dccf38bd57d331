/*
 * Shows a help page in a WebView whose address is rebuilt from the current server host on every
 * resume. initWebView applies the settings and installs the two clients: the WebViewClient hands
 * APK links to the system and cancels loads with certificate errors, and the WebChromeClient
 * drives the progress bar and the back arrow. Back navigation, from the arrow or from back(),
 * walks the WebView history; back() also falls through to the home page of the attaching activity
 * once the history is empty. onPause and onResume are forwarded to the WebView, and onDestroy
 * tears it down before releasing the binding.
 */
package com.cyletro.xiniu.act.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.lt.common.LogUtils;
import com.lt.common.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseFragmentMy;
import com.cyletro.xiniu.databinding.ViewHelpBinding;
import com.xy.vpnsdk.xySetting;

public class FmHelp extends BaseFragmentMy<ActIndex, ViewHelpBinding> {
    
    /**
     * Suffix tested by isApk, also when a query string follows it.
     */
    private static final String apk = ".apk";
    
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // APK links are handed to the system instead of being loaded in the WebView
            if (isApk(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Returning true stops the WebView from loading the URL itself; the view intent
                // lets the system pick what opens the APK.
                startActivity(intent);
                return true;
            } else {
                LogUtils.e(url);
            }
        
            // Other URLs are only logged and then left to the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
        
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling makes the WebView abort the load on any certificate error instead of
            // proceeding.
            sslErrorHandler.cancel();
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }
    };
    
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress can still arrive after the fragment is hidden or torn down; returning early
            // keeps the binding from being touched then.
            if (!FmHelp.this.isVisible()) {
                return;
            }
            // At 100 the bar is hidden and the back arrow is shown only when there is history, so
            // the first page shows no arrow.
            if (newProgress >= 100) {
                binding.progressBar.setVisibility(View.GONE);
                if (binding.tbsWebView.canGoBack()) {
                    binding.ivBarLeft.setVisibility(View.VISIBLE);
                } else {
                    binding.ivBarLeft.setVisibility(View.GONE);
                }
            } else {
                if (binding.progressBar.getVisibility() != View.VISIBLE) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                binding.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }
        
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };
    
    @Override
    protected View getLayoutView() {
        binding = ViewHelpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    protected void init() {
        // The arrow goes back one page and does nothing without history, unlike back(), which then
        // switches to the home page.
        binding.ivBarLeft.setOnClickListener(view -> {
            if (binding.tbsWebView.canGoBack()) {
                binding.tbsWebView.goBack();
            }
        });
        
        initWebView();
    }
    
    @Override
    public void onResume() {
        // The URL is loaded again on every resume, so any in-page navigation is reset when the
        // fragment returns.
        binding.tbsWebView.onResume();
        
        String help = xySetting.Instance().getServer().Host.replace("user", "www");
        help += "/wap/help.html";
        binding.tbsWebView.loadUrl(help);
        
        super.onResume();
    }
    
    @Override
    public void onPause() {
        binding.tbsWebView.onPause();
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
        // Loading stops and the client is detached before destroy, so no further page callbacks
        // reach this fragment; any failure is printed and the finally block still runs
        // super.onDestroy().
        try {
            binding.tbsWebView.stopLoading();
            binding.tbsWebView.removeAllViewsInLayout();
            binding.tbsWebView.removeAllViews();
            binding.tbsWebView.setWebViewClient(null);
            
            CookieSyncManager.getInstance().stopSync();
            binding.tbsWebView.destroy();
            // Callbacks that check isVisible() return before using the cleared binding.
            binding = null;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }
    
    /**
     * This page uses no handler messages, so the override is left empty.
     */
    @Override
    protected void receiveMessage(Message msg) {
    
    }
    
    private void initWebView() {
        WebSettings webSettings = binding.tbsWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    
        webSettings.setUseWideViewPort(true);
    
        webSettings.setSupportMultipleWindows(false);
    
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setJavaScriptEnabled(true);//是否使用js
    
        webSettings.setGeolocationEnabled(true);
    
        // The app cache size is unbounded, and the cache, database and geolocation directories are
        // set only while an activity is attached; otherwise the WebView's own defaults stay.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        if (getActivity() != null) {
            //设置Application Caches缓存目录
            webSettings.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
            webSettings.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
            webSettings.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        }
    
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        
        binding.tbsWebView.setWebViewClient(mWebViewClient);
        
        binding.tbsWebView.setWebChromeClient(mWebChromeClient);
    }
    
    /**
     * Worked cases: "a/x.apk" is true; "a/x.apk?v=1" is cut at "?" to "a/x.apk" and is true;
     * "a/d?f=x.apk" is cut to "a/d" and is false; a null or blank URL is false.
     */
    private boolean isApk(String url) {
        if (StringUtils.isBlank(url)) {
            return false;
        }
        if (url.endsWith(apk) && !url.contains("?")) {
            return true;
        }
    
        if (url.contains(apk) && url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
            return url.endsWith(apk);
        }
    
        return false;
    }
    
    /**
     * Goes back in the WebView history, or switches the attaching activity to its home menu page
     * when there is no history.
     */
    public void back() {
        if (binding.tbsWebView.canGoBack()) {
            binding.tbsWebView.goBack();
        } else {
            getAttachActivity().setSelectPage(R.id.menu_home);
        }
    }
}
