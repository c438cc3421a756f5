/*
 * Binds the six views of an AllOrdersAdapter.ViewHolder: brand and time labels, the MyListView
 * holding the order's items, order-number and paid-amount labels, and the pay-now button. Each id
 * is looked up with findRequiredView against the given source and cast to its field's type by
 * castView. The row layout must therefore provide all six ids with matching view types, and unbind
 * releases all six.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.MyListView;

public class AllOrdersAdapter$ViewHolder$$ViewBinder<T extends AllOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_paying_money, "field 'tvPayingMoney'");
    target.tvPayingMoney = finder.castView(view, R.id.tv_paying_money, "field 'tvPayingMoney'");
    // The button's id is also the value AllOrdersAdapter's click listener switches on to recognise
    // a pay-now press.
    view = finder.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow'");
    target.btnPayNow = finder.castView(view, R.id.btn_pay_now, "field 'btnPayNow'");
  }

  @Override public void unbind(T target) {
    target.tvBrand = null;
    target.tvTime = null;
    target.listView = null;
    target.tvOrderNumber = null;
    target.tvPayingMoney = null;
    target.btnPayNow = null;
  }
}
