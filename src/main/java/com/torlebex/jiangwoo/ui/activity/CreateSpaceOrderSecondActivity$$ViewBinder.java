/*
 * Connects CreateSpaceOrderSecondActivity to its inflated layout. bind looks up each view id in
 * the source and stores ten of the views in the activity's fields. It routes clicks on seven views
 * to the activity's single onClick(View), which then branches on the view id. Three of those
 * clickable views (rl_design_type, rl_design_style, btn_next) are looked up only for their
 * listener and are kept in no field. unbind nulls the same ten fields, so the activity must not
 * touch them afterwards.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

// Generated code from Butter Knife. Do not modify!
public class CreateSpaceOrderSecondActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderSecondActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the layout, so a
   * renamed or removed id stops binding here rather than leaving a null field; castView likewise
   * reports a view whose class does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a fast double tap on the back arrow does not run back() twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title is only stored and gets no listener.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The edit texts are read and written by the activity but get no click handling here.
    view = finder.findRequiredView(source, R.id.et_time_period, "field 'etTimePeriod'");
    target.etTimePeriod = finder.castView(view, R.id.et_time_period, "field 'etTimePeriod'");
    view = finder.findRequiredView(source, R.id.tv_design_type, "field 'tvDesignType' and method 'onClick'");
    target.tvDesignType = finder.castView(view, R.id.tv_design_type, "field 'tvDesignType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_design_area, "field 'etDesignArea'");
    target.etDesignArea = finder.castView(view, R.id.et_design_area, "field 'etDesignArea'");
    view = finder.findRequiredView(source, R.id.et_design_style, "field 'etDesignStyle'");
    target.etDesignStyle = finder.castView(view, R.id.et_design_style, "field 'etDesignStyle'");
    view = finder.findRequiredView(source, R.id.btn_design_type, "field 'btnDesignType'");
    target.btnDesignType = finder.castView(view, R.id.btn_design_type, "field 'btnDesignType'");
    view = finder.findRequiredView(source, R.id.btn_design_style, "field 'btnDesignStyle'");
    target.btnDesignStyle = finder.castView(view, R.id.btn_design_style, "field 'btnDesignStyle'");
    // Tapping either this type row or the type text bound above reaches the same onClick case,
    // which opens the type picker.
    view = finder.findRequiredView(source, R.id.rl_design_type, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_design_style, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This click leads to next(), which checks the form before leaving the screen.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the ten fields bind assigned; the click listeners set in bind are left on the
   * views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.tvStartTime = null;
    target.etTimePeriod = null;
    target.tvDesignType = null;
    target.etDesignArea = null;
    target.etDesignStyle = null;
    target.btnDesignType = null;
    target.btnDesignStyle = null;
  }
}
