/*
 * Binds the three widgets of a space list row (the picture, space name and favourite count) to
 * SpaceListAdapter.ViewHolder. Each uses a required lookup that fails when its id is missing.
 * unbind nulls the same three fields so the holder no longer holds the row's views.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class SpaceListAdapter$ViewHolder$$ViewBinder<T extends SpaceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_space_name, "field 'tvSpaceName'");
    target.tvSpaceName = finder.castView(view, R.id.tv_space_name, "field 'tvSpaceName'");
    view = finder.findRequiredView(source, R.id.tv_fav_count, "field 'tvFavCount'");
    target.tvFavCount = finder.castView(view, R.id.tv_fav_count, "field 'tvFavCount'");
  }

  @Override public void unbind(T target) {
    target.sdvPic = null;
    target.tvSpaceName = null;
    target.tvFavCount = null;
  }
}
