package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by CSOSelectSpaceSizeActivity$$ViewBinder on the back arrow. A click is passed on to
 * CSOSelectSpaceSizeActivity.onClick.
 */
class SpaceSizeBackClickListener extends DebouncingOnClickListener {
    private final CSOSelectSpaceSizeActivity target;

    SpaceSizeBackClickListener(CSOSelectSpaceSizeActivity$$ViewBinder binder,
            CSOSelectSpaceSizeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
