package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by CSOSelectAddressActivity$$ViewBinder on the back arrow. A click is passed on to
 * CSOSelectAddressActivity.onClick.
 */
class AddressBackClickListener extends DebouncingOnClickListener {
    private final CSOSelectAddressActivity target;

    AddressBackClickListener(CSOSelectAddressActivity$$ViewBinder binder,
            CSOSelectAddressActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
