/*
 * Wires the address list screen's views into its fields and routes clicks on the back icon and the
 * add text to the screen's onClick handler. bind must run after the content view is set, because
 * each lookup searches source for a required id. unbind later clears the same seven fields so the
 * views are no longer referenced once the screen is destroyed.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

/**
 * The binder is generic over T so subclasses of AddressListActivity can reuse it; it writes the
 * fields directly, so they must not be private.
 */
public class AddressListActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so a missing view shows up at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The back icon and the add text share target.onClick, which tells them apart by view id;
        // the debouncing wrapper suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout_emptyView, "field 'swipeRefreshLayoutEmptyView'");
        target.swipeRefreshLayoutEmptyView = finder.castView(view, R.id.swipeRefreshLayout_emptyView, "field 'swipeRefreshLayoutEmptyView'");
        view = finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'");
        target.tvEmptyView = finder.castView(view, R.id.tv_empty_view, "field 'tvEmptyView'");
    }

    /**
     * Only the field references are nulled; click listeners attached in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.listView = null;
        target.swipeRefreshLayout = null;
        target.swipeRefreshLayoutEmptyView = null;
        target.tvEmptyView = null;
    }
}
