/*
 * Binds CreateSpaceOrderThirdActivity's views for ButterKnife. bind() looks up each required view
 * by id in source, casts it into the matching target field and, for the back arrow, the right-hand
 * text and the submit button, attaches a click listener. Each of these listeners forwards to
 * target.onClick, which then switches on the view id. unbind() clears the seven view fields
 * afterwards.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class CreateSpaceOrderThirdActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.CreateSpaceOrderThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops clicks that follow too quickly, then passes the clicked view
    // on so onClick can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_budget_range_start, "field 'etBudgetRangeStart'");
    target.etBudgetRangeStart = finder.castView(view, R.id.et_budget_range_start, "field 'etBudgetRangeStart'");
    view = finder.findRequiredView(source, R.id.et_budget_range_end, "field 'etBudgetRangeEnd'");
    target.etBudgetRangeEnd = finder.castView(view, R.id.et_budget_range_end, "field 'etBudgetRangeEnd'");
    view = finder.findRequiredView(source, R.id.et_detailed_description_content, "field 'etDetailedDescriptionContent'");
    target.etDetailedDescriptionContent = finder.castView(view, R.id.et_detailed_description_content, "field 'etDetailedDescriptionContent'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    // The submit button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit_requirement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.etBudgetRangeStart = null;
    target.etBudgetRangeEnd = null;
    target.etDetailedDescriptionContent = null;
    target.gallery = null;
  }
}
