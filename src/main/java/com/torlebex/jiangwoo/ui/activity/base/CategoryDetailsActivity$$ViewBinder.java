/*
 * Binds CategoryDetailsActivity's title bar, grid, two refresh layouts and empty-view text by id
 * into the target's fields; unbind sets the same six fields back to null.
 */
package com.torlebex.jiangwoo.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torlebex.jiangwoo.R;

public class CategoryDetailsActivity$$ViewBinder<T extends CategoryDetailsActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // Each id must exist in the layout, since findRequiredView fails otherwise and reports the
        // quoted field description.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_grid, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_grid, "field 'swipeRefreshLayout'");
        // The second refresh layout serves as the grid's empty view, so the layout needs both
        // refresh layouts.
        view = finder.findRequiredView(source, R.id.swipe_refresh_empty_view, "field 'swipeRefreshLayoutEmptyView'");
        target.swipeRefreshLayoutEmptyView = finder.castView(view, R.id.swipe_refresh_empty_view, "field 'swipeRefreshLayoutEmptyView'");
        view = finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'");
        target.tvEmptyView = finder.castView(view, R.id.tv_empty_view, "field 'tvEmptyView'");
    }

    @Override
    public void unbind(T target) {
        // This runs from ButterKnife.unbind in onDestroy, after the activity has left EventBus, so
        // no result event touches the cleared fields.
        target.ivLeft = null;
        target.tvCenter = null;
        target.gridView = null;
        target.swipeRefreshLayout = null;
        target.swipeRefreshLayoutEmptyView = null;
        target.tvEmptyView = null;
    }
}
