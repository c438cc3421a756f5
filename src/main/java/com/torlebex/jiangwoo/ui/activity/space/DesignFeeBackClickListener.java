package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by CSOSelectSpaceDesignFeeActivity$$ViewBinder on the back arrow. A click is passed on to
 * CSOSelectSpaceDesignFeeActivity.onClick.
 */
class DesignFeeBackClickListener extends DebouncingOnClickListener {
    private final CSOSelectSpaceDesignFeeActivity target;

    DesignFeeBackClickListener(CSOSelectSpaceDesignFeeActivity$$ViewBinder binder,
            CSOSelectSpaceDesignFeeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
