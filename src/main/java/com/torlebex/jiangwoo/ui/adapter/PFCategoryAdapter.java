package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;

import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;

/**
 * Cells of the category strip in the product tab header: the category list's cells with the black
 * icon, on the light header.
 */
public class PFCategoryAdapter extends CategoryListAdapter {

    public PFCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected String iconOf(CategoryEntity entity) {
        return entity.getImage_black();
    }
}
