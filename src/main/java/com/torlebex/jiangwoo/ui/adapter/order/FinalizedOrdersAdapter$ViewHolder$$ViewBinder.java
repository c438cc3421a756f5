/*
 * Binds the five views of a FinalizedOrdersAdapter.ViewHolder: brand and time labels, the
 * MyListView for the order's items, and order-number and paid-amount labels. It uses the same ids
 * as the all-orders row without the pay-now button, so the finalized-orders layout needs only
 * these five. unbind nulls each field so the holder no longer references the row's views.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.MyListView;

public class FinalizedOrdersAdapter$ViewHolder$$ViewBinder<T extends FinalizedOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The view is cast to MyListView, so the layout must declare that view type under list_view.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_paying_money, "field 'tvPayingMoney'");
    target.tvPayingMoney = finder.castView(view, R.id.tv_paying_money, "field 'tvPayingMoney'");
  }

  @Override public void unbind(T target) {
    target.tvBrand = null;
    target.tvTime = null;
    target.listView = null;
    target.tvOrderNumber = null;
    target.tvPayingMoney = null;
  }
}
