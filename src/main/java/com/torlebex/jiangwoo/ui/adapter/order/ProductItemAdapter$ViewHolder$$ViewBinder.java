/*
 * Links ProductItemAdapter's row holder to its layout. bind finds each of the five views by id in
 * the source and stores it in the holder, cast to the field's type, and unbind clears those fields
 * again.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductItemAdapter$ViewHolder$$ViewBinder<T extends ProductItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field, so the row
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'");
    target.tvProductType = finder.castView(view, R.id.tv_product_type, "field 'tvProductType'");
    view = finder.findRequiredView(source, R.id.tv_price_and_num, "field 'tvPriceAndNum'");
    target.tvPriceAndNum = finder.castView(view, R.id.tv_price_and_num, "field 'tvPriceAndNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the holder's view references; the holder needs bind again before
    // its fields are used.
    target.sdvPic = null;
    target.tvProductName = null;
    target.tvStatus = null;
    target.tvProductType = null;
    target.tvPriceAndNum = null;
  }
}
