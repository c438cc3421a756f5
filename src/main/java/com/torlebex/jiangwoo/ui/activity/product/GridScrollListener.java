package com.torlebex.jiangwoo.ui.activity.product;

import android.widget.AbsListView;

import com.torlebex.jiangwoo.base.utils.DeviceUtils;

/**
 * Hides the soft keyboard as soon as the user starts scrolling the search results. The search
 * returns all matches at once, so there is no next page to load here.
 */
class GridScrollListener implements AbsListView.OnScrollListener {
    private final SearchProductActivity activity;

    GridScrollListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            DeviceUtils.hideKeyboard(activity, view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
