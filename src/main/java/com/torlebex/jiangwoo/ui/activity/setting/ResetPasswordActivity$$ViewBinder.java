/*
 * Binds the reset password layout to ResetPasswordActivity. It stores seven views in the
 * activity's fields and attaches debounced click listeners to the back icon, the confirm text and
 * the get-code button, all of which call the activity's single onClick. Every lookup is required,
 * so a layout missing one of these ids fails at bind time.
 */
package com.torlebex.jiangwoo.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The right-hand title text is also the confirm action, so it is both stored and made
    // clickable.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    // The code button is stored as well as wired for clicks, because the activity's countdown
    // rewrites its label and clickability.
    view = finder.findRequiredView(source, R.id.btn_get_verified_code, "field 'btnGetVerifiedCode' and method 'onClick'");
    target.btnGetVerifiedCode = finder.castView(view, R.id.btn_get_verified_code, "field 'btnGetVerifiedCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
  }

  /**
   * The countdown checks btnGetVerifiedCode for null, which guards against ticks arriving after
   * this clears it.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.tvPhoneNumber = null;
    target.etVerificationCode = null;
    target.btnGetVerifiedCode = null;
    target.etNewPassword = null;
  }
}
