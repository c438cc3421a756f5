/*
 * Looks up the btn_filter view in the given source and stores it in the size row holder's button
 * field, then nulls that field on unbind. A missing id fails with the "field 'button'"
 * description.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class CSOSpaceSizeAdapter$ViewHolder$$ViewBinder<T extends CSOSpaceSizeAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'button'");
    target.button = finder.castView(view, R.id.btn_filter, "field 'button'");
  }

  @Override
  public void unbind(T target) {
    target.button = null;
  }
}
