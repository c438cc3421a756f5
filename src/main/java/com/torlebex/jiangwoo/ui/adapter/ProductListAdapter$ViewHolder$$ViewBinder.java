/*
 * Connects the six view fields of the product list row holder, including an icon and a container
 * layout, to views in an inflated row, and clears them again. bind finds each required id under
 * source, casts the view to the field's declared type and stores it on target. A missing id fails
 * the lookup, and the quoted name identifies the field.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each cast reuses the view found by the lookup just before it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_watch, "field 'ivWatch'");
    target.ivWatch = finder.castView(view, R.id.iv_watch, "field 'ivWatch'");
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvWatch = finder.castView(view, R.id.tv_watch, "field 'tvWatch'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  /**
   * Sets all six fields to null, so the holder keeps no reference to the row's views until the
   * next bind.
   */
  @Override
  public void unbind(T target) {
    target.sdvPic = null;
    target.tvName = null;
    target.ivWatch = null;
    target.tvWatch = null;
    target.tvLike = null;
    target.llContainer = null;
  }
}
