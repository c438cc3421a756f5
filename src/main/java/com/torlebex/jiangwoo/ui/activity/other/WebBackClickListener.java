package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by WebViewActivity$$ViewBinder on the back arrow. A click is passed on to
 * WebViewActivity.onClick.
 */
class WebBackClickListener extends DebouncingOnClickListener {
    private final WebViewActivity target;

    WebBackClickListener(WebViewActivity$$ViewBinder binder, WebViewActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
