package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by CSOSelectSpaceTypeActivity$$ViewBinder on the toilet entry. A click is passed on to
 * CSOSelectSpaceTypeActivity.onClick.
 */
class SpaceTypeWCClickListener extends DebouncingOnClickListener {
    private final CSOSelectSpaceTypeActivity target;

    SpaceTypeWCClickListener(CSOSelectSpaceTypeActivity$$ViewBinder binder,
            CSOSelectSpaceTypeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
