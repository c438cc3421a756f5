/*
 * Connects CreateSpaceOrderFirstActivity's eight annotated view fields to its layout, and sends
 * clicks from four views to the activity's single onClick: the back image, the right-hand text,
 * the region label and the next button. bind looks up each id in source, casts it into its field
 * and attaches a DebouncingOnClickListener where a click is bound. unbind nulls those eight
 * fields, so they may be read only between the two calls.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class CreateSpaceOrderFirstActivity$$ViewBinder<T extends CreateSpaceOrderFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null if the layout lacks the id. The quoted
    // text names the binding in that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_project_name, "field 'etProjectName'");
    target.etProjectName = finder.castView(view, R.id.et_project_name, "field 'etProjectName'");
    view = finder.findRequiredView(source, R.id.et_project_person_name, "field 'etProjectPersonName'");
    target.etProjectPersonName = finder.castView(view, R.id.et_project_person_name, "field 'etProjectPersonName'");
    view = finder.findRequiredView(source, R.id.et_project_person_phone, "field 'etProjectPersonPhone'");
    target.etProjectPersonPhone = finder.castView(view, R.id.et_project_person_phone, "field 'etProjectPersonPhone'");
    // The region label is both a field and a click target. Tapping it makes onClick open the
    // region picker.
    view = finder.findRequiredView(source, R.id.tv_project_address, "field 'tvProjectAddress' and method 'onClick'");
    target.tvProjectAddress = finder.castView(view, R.id.tv_project_address, "field 'tvProjectAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_detailed_address, "field 'etDetailedAddress'");
    target.etDetailedAddress = finder.castView(view, R.id.et_detailed_address, "field 'etDetailedAddress'");
    // btn_next is bound only to onClick and has no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same eight fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.etProjectName = null;
    target.etProjectPersonName = null;
    target.etProjectPersonPhone = null;
    target.tvProjectAddress = null;
    target.etDetailedAddress = null;
  }
}
