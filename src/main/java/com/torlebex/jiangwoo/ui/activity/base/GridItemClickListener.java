/*
 * Reads the tapped product from the activity's adapter by position and starts its details screen
 * with that id.
 */
package com.torlebex.jiangwoo.ui.activity.base;

import android.view.View;
import android.widget.AdapterView;

import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;

/**
 * Opens the details of the product tapped in CategoryDetailsActivity's grid.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final CategoryDetailsActivity activity;

    GridItemClickListener(CategoryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Concatenation turns the item's id into the text openSelf receives, e.g. id 42 gives
        // "42".
        ProductDetailsActivity.openSelf(activity, "" + activity.adapter.getItem(position).getId());
    }
}
