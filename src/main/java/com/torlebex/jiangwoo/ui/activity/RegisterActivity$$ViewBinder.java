/*
 * Binds RegisterActivity's layout to its fields and click handling. bind looks up each required
 * view through the Finder, casts and stores the four input and text views in the target, and gives
 * six views a debouncing click listener that forwards to the target's one onClick, which then
 * switches on the view id. unbind clears only those four fields and leaves the listeners attached.
 * The activity can use the fields only between bind and unbind.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings only name the field or method in the error Butter Knife raises when
     * a required view is missing from the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
        target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
        // The get-code view is both a stored field and a click target, so one lookup serves for
        // the cast and for the listener.
        view = finder.findRequiredView(source, R.id.tv_click_to_get_verification_code, "field 'tvClickToGetVerificationCode' and method 'onClick'");
        target.tvClickToGetVerificationCode = finder.castView(view, R.id.tv_click_to_get_verification_code, "field 'tvClickToGetVerificationCode'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
        // code requests or two sign-ups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The remaining views are only click targets: they are looked up to attach a listener and
        // are not stored in the target.
        view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_have_the_existing_account, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register_fail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the stored fields are nulled here. That is why RegisterActivity's timer callbacks
     * null-check tvClickToGetVerificationCode.
     */
    @Override public void unbind(T target) {
        target.etUsername = null;
        target.etPassword = null;
        target.etVerificationCode = null;
        target.tvClickToGetVerificationCode = null;
    }
}
