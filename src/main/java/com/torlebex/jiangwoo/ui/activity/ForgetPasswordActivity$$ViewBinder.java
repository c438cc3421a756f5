/*
 * Wires ForgetPasswordActivity's views to its fields and its click handler. bind looks up each
 * view by id in the source and casts it into the matching field. It hangs a debouncing click
 * listener on four views, and every listener forwards to the same target.onClick, which tells them
 * apart by id. unbind clears only the four fields, so the activity must stop using them after it
 * calls unbind.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_click_to_get_verification_code, "field 'tvClickToGetVerificationCode' and method 'onClick'");
    target.tvClickToGetVerificationCode = finder.castView(view, R.id.tv_click_to_get_verification_code, "field 'tvClickToGetVerificationCode'");
    // The debouncing listener drops clicks that follow too quickly on an earlier one, so a fast
    // double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change-password button, existing-account link and cancel icon get listeners only; no
    // field holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_have_the_existing_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.etVerificationCode = null;
    target.tvClickToGetVerificationCode = null;
  }
}
