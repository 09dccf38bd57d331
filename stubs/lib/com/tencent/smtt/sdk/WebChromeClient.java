/* Stand-in for the X5 web engine's WebChromeClient: callbacks fed from the platform WebView (see sdk.WebView). */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
