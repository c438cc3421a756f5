/*
 * Connects a CouponListActivity to its views. bind looks up seven ids in the source, stores each
 * view in the matching field, and sends taps on iv_left and tv_right to the target's onClick.
 * unbind later clears the same seven fields.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with its quoted description if the id is missing, so the
        // layout must contain every id looked up here. The same View serves as both the field
        // value and the click source.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The debouncing wrapper filters rapid repeat taps before they reach onClick, which tells
        // the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayoutEmptyView = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout_empty_view, "field 'swipeRefreshLayoutEmptyView'"), R.id.swipeRefreshLayout_empty_view, "field 'swipeRefreshLayoutEmptyView'");
        target.tvEmptyView = finder.castView(finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'"), R.id.tv_empty_view, "field 'tvEmptyView'");
    }

    /**
     * Only the field references are nulled here; the click listeners stay attached to their views.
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
