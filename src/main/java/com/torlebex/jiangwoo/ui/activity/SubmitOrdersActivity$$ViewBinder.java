/*
 * Looks up each view the submit-orders screen needs in the given source, stores it in the matching
 * field of the target activity, and wires click handling for four of them. bind must run before
 * the activity touches any of these fields, and unbind sets every field back to null.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class SubmitOrdersActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.SubmitOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so every view bound here must
    // exist in the inflated layout; the description string is used only in that error message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still pending
    // before the next main-loop pass, so a fast double tap runs onClick once; the tapped view is
    // passed on as is.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_buy_num, "field 'btBuyNum'");
    target.btBuyNum = finder.castView(view, R.id.bt_buy_num, "field 'btBuyNum'");
    view = finder.findRequiredView(source, R.id.rl_buy_num, "field 'rlBuyNum'");
    target.rlBuyNum = finder.castView(view, R.id.rl_buy_num, "field 'rlBuyNum'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_privilege, "field 'tvPrivilege'");
    target.tvPrivilege = finder.castView(view, R.id.tv_privilege, "field 'tvPrivilege'");
    view = finder.findRequiredView(source, R.id.btn_privilege, "field 'btnPrivilege' and method 'onClick'");
    target.btnPrivilege = finder.castView(view, R.id.btn_privilege, "field 'btnPrivilege'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privilege, "field 'llPrivilege', method 'onClick', and method 'onClick'");
    target.llPrivilege = finder.castView(view, R.id.ll_privilege, "field 'llPrivilege'");
    // Each tap on ll_privilege runs both handlers in this order: onClick(View) opens the coupon
    // list, then the no-argument onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.btn_submit_orders, "field 'btnSubmitOrders' and method 'onClick'");
    target.btnSubmitOrders = finder.castView(view, R.id.btn_submit_orders, "field 'btnSubmitOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to the views.
    target.ivLeft = null;
    target.btBuyNum = null;
    target.rlBuyNum = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.listView = null;
    target.tvPrivilege = null;
    target.btnPrivilege = null;
    target.llPrivilege = null;
    target.tvNumber = null;
    target.tvTotalMoney = null;
    target.btnSubmitOrders = null;
  }
}
