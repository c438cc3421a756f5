/*
 * Binds the seven views of one product row inside an unpaid order to
 * WaitingPayingOrdersItemAdapter.ViewHolder, and unbind releases them. The holder's constructor
 * runs bind through ButterKnife.bind on each newly inflated row.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WaitingPayingOrdersItemAdapter$ViewHolder$$ViewBinder<T extends WaitingPayingOrdersItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and cast to its field's type. A row layout that lacks any of these
   * ids makes binding fail with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    // The divider line stays a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Clears every field that bind set.
   */
  @Override public void unbind(T target) {
    target.sdvPic = null;
    target.tvProductName = null;
    target.tvStatus = null;
    target.tvProductType = null;
    target.tvPriceAndNum = null;
    target.tvNote = null;
    target.viewLine = null;
  }
}
