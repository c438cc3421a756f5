/*
 * Binds the reset-password screen's seven views to ResetPasswordActivity fields. Clicks on the
 * back icon, the finish text and the get-code button all go to its single onClick, and unbind
 * clears all seven fields.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.my.setting.ResetPasswordActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails bind if the id is absent from the layout, naming the field or
        // method in its message.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The debouncing listener ignores a repeat tap that arrives before the previous one is
        // handled, so one press sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        // The two EditText fields have no listeners of their own; onClick reads them when the
        // finish text is tapped.
        view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
        target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
        view = finder.findRequiredView(source, R.id.btn_get_verified_code, "field 'btnGetVerifiedCode' and method 'onClick'");
        target.btnGetVerifiedCode = finder.castView(view, R.id.btn_get_verified_code, "field 'btnGetVerifiedCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
        target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    }

    /**
     * Clears every field bind set; the activity calls ButterKnife.unbind in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.tvPhoneNumber = null;
        target.etVerificationCode = null;
        target.btnGetVerifiedCode = null;
        target.etNewPassword = null;
    }
}
