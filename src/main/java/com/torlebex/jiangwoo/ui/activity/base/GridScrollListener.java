package com.torlebex.jiangwoo.ui.activity.base;

import android.widget.AbsListView;

/**
 * Asks CategoryDetailsActivity for the next page whenever the last cell of the grid is visible.
 * loadMore itself decides whether a request goes out.
 */
class GridScrollListener implements AbsListView.OnScrollListener {
    private final CategoryDetailsActivity activity;

    GridScrollListener(CategoryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            CategoryDetailsActivity.loadMore(activity);
        }
    }
}
