/*
 * Wires a FavoriteGoodsActivity's views into its fields. bind looks up six required views by
 * resource id in source, casts each one to the type of its target field and stores it. unbind sets
 * the same six fields back to null. Because every lookup is required, bind throws if the layout
 * lacks any of these ids; the quoted text names the field in that error.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FavoriteGoodsActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.my.FavoriteGoodsActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, T target, Object source) {
        // The id is passed to castView as well, so a type mismatch is reported against the same id
        // and field name.
        target.ivLeft = finder.castView((View) finder.findRequiredView(source, 2131624138, "field 'ivLeft'"), 2131624138, "field 'ivLeft'");
        target.tvCenter = finder.castView((View) finder.findRequiredView(source, 2131624140, "field 'tvCenter'"), 2131624140, "field 'tvCenter'");
        target.gridView = finder.castView((View) finder.findRequiredView(source, 2131624083, "field 'gridView'"), 2131624083, "field 'gridView'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, 2131624082, "field 'swipeRefreshLayout'"), 2131624082, "field 'swipeRefreshLayout'");
        // A second refresh layout; the activity uses it as the grid's empty view.
        target.swipeRefreshLayoutEmptyView = finder.castView((View) finder.findRequiredView(source, 2131624084, "field 'swipeRefreshLayoutEmptyView'"), 2131624084, "field 'swipeRefreshLayoutEmptyView'");
        target.tvEmptyView = finder.castView((View) finder.findRequiredView(source, 2131624085, "field 'tvEmptyView'"), 2131624085, "field 'tvEmptyView'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields are null. The activity's event handler checks the two refresh
        // layouts for null because of this.
        target.ivLeft = null;
        target.tvCenter = null;
        target.gridView = null;
        target.swipeRefreshLayout = null;
        target.swipeRefreshLayoutEmptyView = null;
        target.tvEmptyView = null;
    }
}
