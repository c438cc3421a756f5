/*
 * Binds the buy dialog's seven view fields on the target and sends clicks from four buttons to its
 * single onClick(View) method; unbind clears those fields again. Each view is looked up with
 * findRequiredView, so the layout must contain every id listed here, and the string argument only
 * names the field or method in the error that lookup raises when a view is missing.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BuyDialogActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.BuyDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    // castView converts the found View to the declared field type, here a SimpleDraweeView, before
    // assigning it to the target.
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_number, "field 'tvProductNumber'");
    target.tvProductNumber = finder.castView(view, R.id.tv_product_number, "field 'tvProductNumber'");
    // All four buttons share one handler, so the clicked view is passed through and the target's
    // onClick tells them apart by id; DebouncingOnClickListener drops rapid repeat taps so one
    // press is not handled twice.
    view = finder.findRequiredView(source, R.id.btn_subtract, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay attached to the views, which
    // belong to the activity's layout.
    target.sdvPic = null;
    target.tagFlowLayout = null;
    target.tvNumber = null;
    target.tvTotalMoney = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvProductNumber = null;
  }
}
