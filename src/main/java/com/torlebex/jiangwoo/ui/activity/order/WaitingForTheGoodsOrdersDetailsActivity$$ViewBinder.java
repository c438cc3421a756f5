/*
 * Connects a WaitingForTheGoodsOrdersDetailsActivity to its layout. bind finds each required view
 * by id and casts it into the matching field. It also attaches debouncing click listeners to the
 * back icon and the customer-service button, and both listeners call the activity's single
 * onClick. unbind nulls the ten fields that bind set. The customer-service button has no field, so
 * unbind does not touch it.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.MyListView;

public class WaitingForTheGoodsOrdersDetailsActivity$$ViewBinder<T extends WaitingForTheGoodsOrdersDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if its id is missing, so the details layout must carry every id used
        // below.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // The cast is to the field's type, so the view at list_view must be a MyListView.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tv_paying_money, "field 'tvPayingMoney'");
        target.tvPayingMoney = finder.castView(view, R.id.tv_paying_money, "field 'tvPayingMoney'");
        // This button is bound only for its click: it is looked up and given a listener but stored
        // in no field.
        view = finder.findRequiredView(source, R.id.btn_contact_customer_service, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners attached in bind stay on the views; only the field references are cleared.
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
