/*
 * Binds the one text view of a text row, id tv_content, to TextViewHolder.tvContent through a
 * required lookup. unbind nulls that field so the holder lets go of the view.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class SpaceDetailsItemAdapter$TextViewHolder$$ViewBinder<T extends SpaceDetailsItemAdapter.TextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
