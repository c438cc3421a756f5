package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by SearchProductActivity$$ViewBinder on the clear button. A click is passed on to
 * SearchProductActivity.onClick.
 */
class ClearClickListener extends DebouncingOnClickListener {
    private final SearchProductActivity target;

    ClearClickListener(SearchProductActivity$$ViewBinder binder, SearchProductActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
