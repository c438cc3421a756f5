/*
 * Opens the details screen for a tapped result cell, finding the product in the activity's adapter
 * by the tapped position.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;
import android.widget.AdapterView;

import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;

/**
 * Opens the details of the product tapped in SearchProductActivity's result grid.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchProductActivity activity;

    GridItemClickListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Concatenating with an empty string turns the id into the text form that openSelf takes,
        // whatever the id's type.
        ProductDetailsActivity.openSelf(activity, "" + activity.adapter.getItem(position).getId());
    }
}
