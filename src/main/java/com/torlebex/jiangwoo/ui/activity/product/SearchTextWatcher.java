/*
 * Keeps the search box's clear button in step with the box's content, and reacts only after each
 * edit has been applied.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the search box only while the box holds text.
 */
class SearchTextWatcher implements TextWatcher {
    private final SearchProductActivity activity;

    SearchTextWatcher(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length alike, so clearing the box hides the
        // button; INVISIBLE keeps the button's space in the layout.
        activity.btnClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }
}
