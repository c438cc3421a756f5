/*
 * Looks up each view that WaitingForTheGoodsOrdersItemAdapter.ViewHolder needs from one inflated
 * order-item row and stores it in the holder's fields, then clears those fields on unbind.
 * ButterKnife.bind in the holder's constructor drives bind, so the fields are set before getView
 * touches them.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WaitingForTheGoodsOrdersItemAdapter$ViewHolder$$ViewBinder<T extends WaitingForTheGoodsOrdersItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id with findRequiredView and then cast to its field's type, so a row
   * layout lacking an id fails here. The quoted field name is the text used in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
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
    view = finder.findRequiredView(source, R.id.btn_check_the_mail, "field 'btnCheckTheMail'");
    target.btnCheckTheMail = finder.castView(view, R.id.btn_check_the_mail, "field 'btnCheckTheMail'");
    view = finder.findRequiredView(source, R.id.btn_confirm_the_goods, "field 'btnConfirmTheGoods'");
    target.btnConfirmTheGoods = finder.castView(view, R.id.btn_confirm_the_goods, "field 'btnConfirmTheGoods'");
    view = finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'");
    target.llBtnContainer = finder.castView(view, R.id.ll_btn_container, "field 'llBtnContainer'");
    // The divider is held as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
  }

  /**
   * Sets every field that bind filled back to null, dropping the holder's references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.llContainer = null;
    target.sdvPic = null;
    target.tvProductName = null;
    target.tvStatus = null;
    target.tvProductType = null;
    target.tvPriceAndNum = null;
    target.btnCheckTheMail = null;
    target.btnConfirmTheGoods = null;
    target.llBtnContainer = null;
    target.viewLine = null;
    target.tvNote = null;
  }
}
