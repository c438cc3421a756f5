package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by CSOSelectSpaceTypeActivity$$ViewBinder on the quit button. A click is passed on to
 * CSOSelectSpaceTypeActivity.onClick.
 */
class SpaceTypeQuitClickListener extends DebouncingOnClickListener {
    private final CSOSelectSpaceTypeActivity target;

    SpaceTypeQuitClickListener(CSOSelectSpaceTypeActivity$$ViewBinder binder,
            CSOSelectSpaceTypeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
