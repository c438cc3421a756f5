/*
 * Wires WaitingForTheGoodsOrdersDetailsActivity's ten view fields to its detail layout, and routes
 * clicks on the back icon and the confirm button to its onClick. ButterKnife.bind runs bind after
 * setContentView, and ButterKnife.unbind runs unbind in onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class WaitingForTheGoodsOrdersDetailsActivity$$ViewBinder<T extends WaitingForTheGoodsOrdersDetailsActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing. The layout must
   * therefore contain all eleven ids, including confirm_the_goods.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // Both click listeners debounce repeated clicks, then pass the clicked view to target.onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_paying_money, "field 'tvPayingMoney'");
    target.tvPayingMoney = finder.castView(view, R.id.tv_paying_money, "field 'tvPayingMoney'");
    // The confirm button is looked up only so the click listener can be attached. No field holds
    // it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm_the_goods, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the ten fields; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvBrand = null;
    target.tvTime = null;
    target.tvPerson = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.listView = null;
    target.tvOrderNumber = null;
    target.tvPayingMoney = null;
  }
}
