// Stand-in for Baidu Mobile Stats (an analytics service that cannot be reached from here): only the
// members this app calls, written from its callers. Nothing is collected or sent.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class StatService {
    private StatService() {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void start(Context context) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void trackWebView(Context context, WebView webView, WebChromeClient webChromeClient) {
    }
}
