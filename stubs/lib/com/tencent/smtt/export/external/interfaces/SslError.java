/* Stand-in for the X5 web engine's SslError: the certificate error handed to WebViewClient.onReceivedSslError. */
package com.tencent.smtt.export.external.interfaces;

public class SslError {
}
