/*
 * Connects a SpaceOrdersAdapter.ViewHolder to the views of one inflated row. bind looks up the
 * project-name and address views by id and stores them in the holder's fields. unbind sets both
 * fields back to null so the holder no longer points at the row's views.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class SpaceOrdersAdapter$ViewHolder$$ViewBinder<T extends SpaceOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs the id to exist in the row; the quoted field name names the missing
    // view. castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  @Override public void unbind(T target) {
    target.tvProjectName = null;
    target.tvAddress = null;
  }
}
