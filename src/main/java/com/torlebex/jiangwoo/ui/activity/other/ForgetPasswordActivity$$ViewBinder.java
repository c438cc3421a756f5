/*
 * Connects the password-reset layout to ForgetPasswordActivity. Four fields are looked up and
 * cast, and four views get click listeners that each hold this binder and the target. unbind nulls
 * only the four fields, because the three buttons are never stored.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torlebex.jiangwoo.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone_number, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    // One lookup serves both the field and the listener, so the description names both uses and
    // appears in the failure message if the id is absent.
    view = finder.findRequiredView(source, R.id.tv_click_get_verification_code, "field 'tvClickToGetVerificationCode' and method 'onClick'");
    target.tvClickToGetVerificationCode = finder.castView(view, R.id.tv_click_get_verification_code, "field 'tvClickToGetVerificationCode'");
    view.setOnClickListener(new ForgetGetCodeClickListener(this, target));
    // btn_reset has no field because the activity only reacts to its clicks.
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view.setOnClickListener(new ResetPasswordClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_weixin, "method 'onClick'");
    view.setOnClickListener(new ForgetWeChatClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_weixin_skip, "method 'onClick'");
    view.setOnClickListener(new ForgetFinishClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.etVerificationCode = null;
    target.tvClickToGetVerificationCode = null;
  }
}
