/*
 * Connects the ten annotated view fields of FinalizedOrdersDetailsActivity to its layout. It
 * routes taps on the back image and the contact-customer-service button to the activity's single
 * onClick method. Each view is found by id, cast to its field's declared type and stored, and
 * unbind nulls those ten fields again.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.MyListView;

public class FinalizedOrdersDetailsActivity$$ViewBinder<T extends FinalizedOrdersDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_left is both a field and a click source, so it is cast, stored and given a listener.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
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
    // castView yields the field's declared MyListView type, so the layout's view with this id must
    // be that class.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_paying_money, "field 'tvPayingMoney'");
    target.tvPayingMoney = finder.castView(view, R.id.tv_paying_money, "field 'tvPayingMoney'");
    // The button gets a listener but no field, which is why unbind does not mention it.
    view = finder.findRequiredView(source, R.id.btn_contact_customer_service, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Both listeners pass the tapped view to the same onClick, which tells the two buttons
          // apart by id.
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the ten fields that bind stored.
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
