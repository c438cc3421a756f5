/*
 * Fills the six view fields of a SubmitOrdersAdapter.ViewHolder from a row of the submit-orders
 * layout, and empties them again. bind resolves each field by view id in turn: a brand label, a
 * SimpleDraweeView for the product picture, name, type and price-and-quantity labels, and the
 * leave-message EditText. unbind sets every one of those fields back to null.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SubmitOrdersAdapter$ViewHolder$$ViewBinder<T extends SubmitOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so the row layout must contain every one of these ids;
    // the quoted field name says which one is missing. castView converts to the field's declared
    // type, so the layout's view types must match.
    view = finder.findRequiredView(source, R.id.tv_design_brand, "field 'tvDesignBrand'");
    target.tvDesignBrand = finder.castView(view, R.id.tv_design_brand, "field 'tvDesignBrand'");
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'");
    target.tvProductType = finder.castView(view, R.id.tv_product_type, "field 'tvProductType'");
    view = finder.findRequiredView(source, R.id.tv_price_and_num, "field 'tvPriceAndNum'");
    target.tvPriceAndNum = finder.castView(view, R.id.tv_price_and_num, "field 'tvPriceAndNum'");
    view = finder.findRequiredView(source, R.id.et_leave_message, "field 'etLeaveMessage'");
    target.etLeaveMessage = finder.castView(view, R.id.et_leave_message, "field 'etLeaveMessage'");
  }

  @Override public void unbind(T target) {
    target.tvDesignBrand = null;
    target.sdvPic = null;
    target.tvProductName = null;
    target.tvProductType = null;
    target.tvPriceAndNum = null;
    target.etLeaveMessage = null;
  }
}
