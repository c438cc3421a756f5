package com.torlebex.jiangwoo.ui.activity.product;

import android.view.KeyEvent;
import android.view.View;

import com.torlebex.jiangwoo.base.utils.DeviceUtils;

/**
 * The enter (search) key of the keyboard starts a search for the typed keyword, from the first
 * page. Other keys are left to the EditText.
 */
class SearchKeyListener implements View.OnKeyListener {
    private final SearchProductActivity activity;

    SearchKeyListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Both the down and the up event are consumed, but only the down event searches.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                DeviceUtils.hideKeyboard(activity, v);
                SearchProductActivity.search(activity, 1);
            }
            return true;
        }
        return false;
    }
}
