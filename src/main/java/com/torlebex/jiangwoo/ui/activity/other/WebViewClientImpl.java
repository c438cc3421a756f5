package com.torlebex.jiangwoo.ui.activity.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links that are followed inside WebViewActivity's page in the same WebView instead of
 * handing them to a browser.
 */
class WebViewClientImpl extends WebViewClient {
    private final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
}
