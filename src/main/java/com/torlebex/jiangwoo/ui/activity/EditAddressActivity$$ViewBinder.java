/*
 * Attaches the edit-address screen's views to an EditAddressActivity. bind looks up each view by
 * resource id in the source, casts it to the field's type and stores it on the target. unbind sets
 * the same nine fields back to null. Four of the views (back icon, right-hand title text, area
 * text and delete button) get a click listener that forwards to the target's single onClick, and
 * that method tells them apart by view id. bind must run before the activity reads any of these
 * fields, and no field may be read after unbind.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is stored on the target before its listener is attached. The text passed with each
   * lookup and cast names the field, and the method where there is one, so a missing or wrongly
   * typed view can be reported by name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap on save or delete sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The centre title and the three text inputs only get a field, because clicks on them need no
    // handling here.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_detailed_area, "field 'etDetailedArea'");
    target.etDetailedArea = finder.castView(view, R.id.et_detailed_area, "field 'etDetailedArea'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.btn_delete_address, "field 'btnDeleteAddress' and method 'onClick'");
    target.btnDeleteAddress = finder.castView(view, R.id.btn_delete_address, "field 'btnDeleteAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears only the fields. The click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.etUsername = null;
    target.etPhoneNumber = null;
    target.tvArea = null;
    target.etDetailedArea = null;
    target.checkBox = null;
    target.btnDeleteAddress = null;
  }
}
