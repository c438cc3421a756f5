/*
 * Finds the views of one waiting-for-payment order row and stores them in
 * WaitingPayingOrdersAdapter.ViewHolder, and unbind clears them again. ButterKnife.bind in the
 * holder's constructor calls bind, once per inflated row.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.MyListView;

public class WaitingPayingOrdersAdapter$ViewHolder$$ViewBinder<T extends WaitingPayingOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must be present in the row layout, because findRequiredView fails on a missing view.
   * The list view is cast to MyListView, so the layout's view must be of that type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_paying_money, "field 'tvPayingMoney'");
    target.tvPayingMoney = finder.castView(view, R.id.tv_paying_money, "field 'tvPayingMoney'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * Nulls the same seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvBrand = null;
    target.tvTime = null;
    target.llContainer = null;
    target.listView = null;
    target.tvOrderNumber = null;
    target.tvPayingMoney = null;
    target.checkbox = null;
  }
}
