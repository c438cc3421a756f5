/*
 * Binds the single image view of a picture row, id sdv_pic, to the simpleDraweeView field of
 * PictureViewHolder, and unbind clears that field. The field name differs from the id, and the
 * quoted text names the field for a failed lookup.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class SpaceDetailsItemAdapter$PictureViewHolder$$ViewBinder<T extends SpaceDetailsItemAdapter.PictureViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.sdv_pic, "field 'simpleDraweeView'");
  }

  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
  }
}
