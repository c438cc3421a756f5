/*
 * Wires the order-details screen to its layout. bind finds each required id in source and casts it
 * into the matching field on target. It attaches click listeners that forward to target.onClick on
 * the back icon and on the contact and pay-now buttons. Those two buttons get listeners but no
 * field, so unbind nulls only the ten fields that bind set.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class WaitingPayingOrdersDetailsActivity$$ViewBinder<T extends WaitingPayingOrdersDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, naming both the field and
    // the click method tied to it.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // castView hands back the type of target.listView, a MyListView in the activity, so the layout
    // view with this id must be of that type.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_paying_money, "field 'tvPayingMoney'");
    target.tvPayingMoney = finder.castView(view, R.id.tv_paying_money, "field 'tvPayingMoney'");
    // Only a listener is attached here. The description mentions just the method because no field
    // holds this button.
    view = finder.findRequiredView(source, R.id.btn_contact_customer_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_paying_now, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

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
