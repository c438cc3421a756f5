/*
 * Links WaitingForTheGoodsOrdersAdapter's row holder to its layout. bind looks up the brand, time,
 * nested list, order number and amount views by id and stores each one cast to its field's type,
 * and unbind sets them back to null.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.MyListView;

public class WaitingForTheGoodsOrdersAdapter$ViewHolder$$ViewBinder<T extends WaitingForTheGoodsOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    // castView returns the view as a MyListView, so the view with this id must be of that type.
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_paying_money, "field 'tvPayingMoney'");
    target.tvPayingMoney = finder.castView(view, R.id.tv_paying_money, "field 'tvPayingMoney'");
  }

  @Override
  public void unbind(T target) {
    target.tvBrand = null;
    target.tvTime = null;
    target.listView = null;
    target.tvOrderNumber = null;
    target.tvPayingMoney = null;
  }
}
