package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fills FavSpacesAdapter.ViewHolder from an adapter_item_fav_spaces row. Both ids must exist in
 * that layout.
 */
public class FavSpacesAdapter$ViewHolder$$ViewBinder<T extends FavSpacesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_space_name, "field 'tvSpaceName'");
    target.tvSpaceName = finder.castView(view, R.id.tv_space_name, "field 'tvSpaceName'");
  }

  /**
   * Unbinding only sets the two view references to null.
   */
  @Override public void unbind(T target) {
    target.sdvPic = null;
    target.tvSpaceName = null;
  }
}
