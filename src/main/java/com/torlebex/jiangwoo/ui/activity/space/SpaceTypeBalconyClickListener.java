package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by CSOSelectSpaceTypeActivity$$ViewBinder on the balcony entry. A click is passed on to
 * CSOSelectSpaceTypeActivity.onClick.
 */
class SpaceTypeBalconyClickListener extends DebouncingOnClickListener {
    private final CSOSelectSpaceTypeActivity target;

    SpaceTypeBalconyClickListener(CSOSelectSpaceTypeActivity$$ViewBinder binder,
            CSOSelectSpaceTypeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
