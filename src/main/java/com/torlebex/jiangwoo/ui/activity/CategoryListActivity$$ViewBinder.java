/*
 * Binds the two views CategoryListActivity needs by id through ButterKnife's required lookup,
 * which fails with the quoted field name if the layout lacks either id. unbind sets both fields
 * back to null so the activity stops holding the views.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class CategoryListActivity$$ViewBinder<T extends CategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view_category, "field 'gridViewCategory'");
    target.gridViewCategory = finder.castView(view, R.id.grid_view_category, "field 'gridViewCategory'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
  }

  @Override public void unbind(T target) {
    target.gridViewCategory = null;
    target.ivCancel = null;
  }
}
