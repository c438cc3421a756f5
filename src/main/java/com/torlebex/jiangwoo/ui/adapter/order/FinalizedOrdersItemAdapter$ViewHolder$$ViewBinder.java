/*
 * Connects the FinalizedOrdersItemAdapter row holder to the views of its layout. bind looks up
 * each of the ten views by resource id in the given source and stores it in the holder's matching
 * field, cast to that field's type. unbind clears the same ten fields. bind must run before any
 * holder field is read, and the holder's constructor does this through ButterKnife.bind.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FinalizedOrdersItemAdapter$ViewHolder$$ViewBinder<T extends FinalizedOrdersItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id bound here must exist in the row layout the holder is built from.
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
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so the found view is stored without going through
    // castView.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.btn_check_the_mail, "field 'btnCheckTheMail'");
    target.btnCheckTheMail = finder.castView(view, R.id.btn_check_the_mail, "field 'btnCheckTheMail'");
    view = finder.findRequiredView(source, R.id.btn_go_to_comment, "field 'btnGoToComment'");
    target.btnGoToComment = finder.castView(view, R.id.btn_go_to_comment, "field 'btnGoToComment'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field back to null makes the holder drop its references to the row's views; the
    // fields cannot be used again until bind runs.
    target.sdvPic = null;
    target.tvProductName = null;
    target.tvStatus = null;
    target.tvProductType = null;
    target.tvPriceAndNum = null;
    target.tvNote = null;
    target.viewLine = null;
    target.btnCheckTheMail = null;
    target.btnGoToComment = null;
    target.llContainer = null;
  }
}
