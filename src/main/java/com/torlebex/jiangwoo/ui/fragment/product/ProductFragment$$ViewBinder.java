/*
 * Connects ProductFragment's two bound fields to views in an inflated layout. bind looks each view
 * up by id as a required view and casts it to the field's type, and unbind clears both references.
 */
package com.torlebex.jiangwoo.ui.fragment.product;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.HeaderGridView;

public class ProductFragment$$ViewBinder<T extends com.torlebex.jiangwoo.ui.fragment.product.ProductFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The field descriptions are passed so that the finder can name the field when a required view
   * is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (HeaderGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.gridView = null;
  }
}
