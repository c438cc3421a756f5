/*
 * Wires the phone-binding screen's layout to its BindingPhoneActivity fields and click listeners
 * when bind runs, and clears those fields in unbind. findRequiredView fails with the quoted
 * description if an id is missing from the layout, so both text fields, the code link and both
 * buttons must exist.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torlebex.jiangwoo.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone_number, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_click_get_verification_code, "field 'tvClickToGetVerificationCode' and method 'onClick'");
    target.tvClickToGetVerificationCode = finder.castView(view, R.id.tv_click_get_verification_code, "field 'tvClickToGetVerificationCode'");
    // view still holds the code link here, so this listener goes on the same view that was just
    // stored in the field.
    view.setOnClickListener(new GetCodeClickListener(this, target));
    // The bind and skip buttons only get listeners and no field keeps them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.btn_binding_phone, "method 'onClick'");
    view.setOnClickListener(new UpdatePhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_weixin_skip, "method 'onClick'");
    view.setOnClickListener(new WeChatSkipClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVerificationCode = null;
    target.tvClickToGetVerificationCode = null;
  }
}
