package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by BindingPhoneActivity$$ViewBinder on the bind button. A click is passed on to
 * BindingPhoneActivity.onClick.
 */
class UpdatePhoneClickListener extends DebouncingOnClickListener {
    private final BindingPhoneActivity target;

    UpdatePhoneClickListener(BindingPhoneActivity$$ViewBinder binder, BindingPhoneActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
