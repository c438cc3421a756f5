package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by SearchProductActivity$$ViewBinder on the cancel text. A click is passed on to
 * SearchProductActivity.onClick.
 */
class CancelClickListener extends DebouncingOnClickListener {
    private final SearchProductActivity target;

    CancelClickListener(SearchProductActivity$$ViewBinder binder, SearchProductActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
