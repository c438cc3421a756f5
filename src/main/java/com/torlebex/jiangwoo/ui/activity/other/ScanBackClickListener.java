package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by ScanCodeActivity$$ViewBinder on the back arrow. A click is passed on to
 * ScanCodeActivity.onClick (which takes no view).
 */
class ScanBackClickListener extends DebouncingOnClickListener {
    private final ScanCodeActivity target;

    ScanBackClickListener(ScanCodeActivity$$ViewBinder binder, ScanCodeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick();
    }
}
