/*
 * Generated ButterKnife binder for CouponListAdapter.ViewHolder. bind stores the row's six views
 * in the holder, and unbind nulls them again.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The view and viewTag fields are declared as plain View, so the found view is assigned
    // directly without castView.
    target.view = view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_limit_amount, "field 'tvLimitAmount'");
    target.tvLimitAmount = finder.castView(view, R.id.tv_limit_amount, "field 'tvLimitAmount'");
    view = finder.findRequiredView(source, R.id.tv_limit_time, "field 'tvLimitTime'");
    target.tvLimitTime = finder.castView(view, R.id.tv_limit_time, "field 'tvLimitTime'");
    view = finder.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
    target.viewTag = view;
  }

  /**
   * Resetting the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.view = null;
    target.rlContainer = null;
    target.tvAmount = null;
    target.tvLimitAmount = null;
    target.tvLimitTime = null;
    target.viewTag = null;
  }
}
