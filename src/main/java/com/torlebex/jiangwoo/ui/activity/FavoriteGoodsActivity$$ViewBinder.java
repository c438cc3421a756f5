/*
 * Attaches the favorite-goods screen's six views to a FavoriteGoodsActivity. bind finds each view
 * by id in the source, casts it to the field's type and stores it on the target, and unbind sets
 * the same six fields back to null. No click listeners are attached here; the activity sets its
 * own on ivLeft. Two fields are SwipeRefreshLayouts: one wraps the grid, and the other becomes the
 * grid's empty view.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class FavoriteGoodsActivity$$ViewBinder<T extends FavoriteGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup's text names the field, so a view missing from the layout can be reported by name.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_emptyView, "field 'swipeRefreshLayoutEmptyView'");
    target.swipeRefreshLayoutEmptyView = finder.castView(view, R.id.swipeRefreshLayout_emptyView, "field 'swipeRefreshLayoutEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, R.id.tv_empty_view, "field 'tvEmptyView'");
  }

  /**
   * After this, the six fields are null and must not be read again.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.swipeRefreshLayoutEmptyView = null;
    target.tvEmptyView = null;
  }
}
