/*
 * Wires the views of WaitingPayingOrdersActivity for ButterKnife. bind looks up each required view
 * in the source by resource id and casts it into the matching field of the target. It also
 * attaches debounced click listeners to the back arrow and the merge-to-pay button, and both
 * forward to the target's single onClick. unbind nulls the same seven fields so the activity stops
 * holding the views.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class WaitingPayingOrdersActivity$$ViewBinder<T extends WaitingPayingOrdersActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so the layout
        // must contain every view listed here. The description string names the field and method
        // for that failure message.
        view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap on the back arrow reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
        view = finder.findRequiredView(source, 2131624142, "field 'listView'");
        target.listView = finder.castView(view, 2131624142, "field 'listView'");
        view = finder.findRequiredView(source, 2131624082, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, 2131624082, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, 2131624084, "field 'swipeRefreshLayoutEmptyView'");
        target.swipeRefreshLayoutEmptyView = finder.castView(view, 2131624084, "field 'swipeRefreshLayoutEmptyView'");
        // This button shares the same onClick entry point as the back arrow, and the activity
        // tells the two apart by view id.
        view = finder.findRequiredView(source, 2131624230, "field 'btnMergeToPay' and method 'onClick'");
        target.btnMergeToPay = finder.castView(view, 2131624230, "field 'btnMergeToPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131624085, "field 'tvEmptyView'");
        target.tvEmptyView = finder.castView(view, 2131624085, "field 'tvEmptyView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay attached to the views themselves.
        target.ivLeft = null;
        target.tvCenter = null;
        target.listView = null;
        target.swipeRefreshLayout = null;
        target.swipeRefreshLayoutEmptyView = null;
        target.btnMergeToPay = null;
        target.tvEmptyView = null;
    }
}
