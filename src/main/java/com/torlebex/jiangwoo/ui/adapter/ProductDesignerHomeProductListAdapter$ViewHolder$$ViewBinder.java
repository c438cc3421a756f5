/*
 * Connects the five view fields of the designer home product row holder to views in an inflated
 * row, and clears them again. bind finds each required id under source, casts the view to the
 * field's type and assigns it to target. A missing id makes the required lookup fail, naming the
 * quoted field. unbind sets all five fields back to null, so the holder no longer refers to the
 * row's views.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductDesignerHomeProductListAdapter$ViewHolder$$ViewBinder<T extends ProductDesignerHomeProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field's lookup comes first, and its cast then reuses that found view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'");
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvWatch = finder.castView(view, R.id.tv_watch, "field 'tvWatch'");
  }

  /**
   * After this runs, the fields stay null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.sdvPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvLike = null;
    target.tvWatch = null;
  }
}
