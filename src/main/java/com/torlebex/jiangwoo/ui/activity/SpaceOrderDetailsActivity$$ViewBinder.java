/*
 * Fills SpaceOrderDetailsActivity's view fields from its layout, hooks up its click handlers, and
 * clears those fields again on unbind. bind looks up each id in source through the finder, casts
 * the view to the field's type and stores it on the target. The back image and the right-hand text
 * get click listeners that forward to the target's onClick methods. unbind nulls the same fourteen
 * fields that bind sets.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class SpaceOrderDetailsActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.SpaceOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted description names the
   * field or method that needed it, so a layout missing any of these ids stops binding with a
   * message naming the member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft', method 'onClick', and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // iv_left has two annotated handlers, so each click runs onClick(View) first and then the
        // no-argument onClick.
        target.onClick(p0);
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_details, "field 'tvAddressDetails'");
    target.tvAddressDetails = finder.castView(view, R.id.tv_address_details, "field 'tvAddressDetails'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_time_period, "field 'tvTimePeriod'");
    target.tvTimePeriod = finder.castView(view, R.id.tv_time_period, "field 'tvTimePeriod'");
    view = finder.findRequiredView(source, R.id.tv_design_type, "field 'tvDesignType'");
    target.tvDesignType = finder.castView(view, R.id.tv_design_type, "field 'tvDesignType'");
    view = finder.findRequiredView(source, R.id.tv_design_area, "field 'tvDesignArea'");
    target.tvDesignArea = finder.castView(view, R.id.tv_design_area, "field 'tvDesignArea'");
    view = finder.findRequiredView(source, R.id.tv_design_style, "field 'tvDesignStyle'");
    target.tvDesignStyle = finder.castView(view, R.id.tv_design_style, "field 'tvDesignStyle'");
    view = finder.findRequiredView(source, R.id.tv_budget_range_with_no_unit, "field 'tvBudgetRangeWithNoUnit'");
    target.tvBudgetRangeWithNoUnit = finder.castView(view, R.id.tv_budget_range_with_no_unit, "field 'tvBudgetRangeWithNoUnit'");
    view = finder.findRequiredView(source, R.id.tv_detailed_description, "field 'tvDetailedDescription'");
    target.tvDetailedDescription = finder.castView(view, R.id.tv_detailed_description, "field 'tvDetailedDescription'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    // tv_right has a click method but no field, so the view is only used to attach the listener
    // and is never stored on the target.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset here; the references to target inside the click listeners are not
   * touched.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvPersonName = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.tvAddressDetails = null;
    target.tvStartTime = null;
    target.tvTimePeriod = null;
    target.tvDesignType = null;
    target.tvDesignArea = null;
    target.tvDesignStyle = null;
    target.tvBudgetRangeWithNoUnit = null;
    target.tvDetailedDescription = null;
    target.gallery = null;
  }
}
