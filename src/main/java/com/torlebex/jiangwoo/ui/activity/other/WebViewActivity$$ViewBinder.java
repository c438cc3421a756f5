/*
 * Connects the web screen's views to WebViewActivity. bind looks up the back button, title text
 * and WebView in source by id and stores them in the target. It gives the back button a click
 * listener built from this binder and the target. unbind clears the three fields.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The back view is both stored and given a listener, hence the combined description.
        view = finder.findRequiredView(source, 2131624138, "field \'ivLeft\' and method \'onClick\'");
        target.ivLeft = finder.castView(view, 2131624138, "field \'ivLeft\'");
        view.setOnClickListener(new WebBackClickListener(this, target));
        view = finder.findRequiredView(source, 2131624140, "field \'tvCenter\'");
        target.tvCenter = finder.castView(view, 2131624140, "field \'tvCenter\'");
        view = finder.findRequiredView(source, 2131624232, "field \'webView\'");
        target.webView = finder.castView(view, 2131624232, "field \'webView\'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.webView = null;
    }
}
