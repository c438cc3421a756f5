/*
 * Connects each of the eleven widgets of a shopping cart row to the matching
 * ShoppingCartListAdapter.ViewHolder field, and later releases them. bind looks up every view id
 * in the source through the ButterKnife finder and casts it to the field's declared type. unbind
 * sets the same eleven fields back to null, so the holder no longer keeps the row's views.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class ShoppingCartListAdapter$ViewHolder$$ViewBinder<T extends ShoppingCartListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout lacking one of them fails here instead of
    // leaving a null field. The quoted field name only labels that failure, and the one view
    // variable is reused for each lookup.
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    // castView converts the found View to the field's type; for sdvPic that type is a
    // SimpleDraweeView.
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_design_brand, "field 'tvProductDesignBrand'");
    target.tvProductDesignBrand = finder.castView(view, R.id.tv_product_design_brand, "field 'tvProductDesignBrand'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'");
    target.tvProductType = finder.castView(view, R.id.tv_product_type, "field 'tvProductType'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract'");
    target.btnSubtract = finder.castView(view, R.id.btn_subtract, "field 'btnSubtract'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  /**
   * Clears the fields in the same order bind filled them. The holder must be bound again before
   * any of these widgets is used.
   */
  @Override public void unbind(T target) {
    target.sdvPic = null;
    target.tvProductName = null;
    target.tvProductDesignBrand = null;
    target.tvProductType = null;
    target.tvProductPrice = null;
    target.checkbox = null;
    target.btnSubtract = null;
    target.tvNum = null;
    target.btnAdd = null;
    target.tvMoney = null;
    target.btnDelete = null;
  }
}
