/*
 * Binds LogisticsInfoActivity's three text views and list to its fields, and attaches its cancel
 * button to the activity's onClick, by using ButterKnife's Finder to look up each view by id and
 * cast it to the field's type. bind must run before the activity reads any of these fields, and
 * unbind clears them again during teardown.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.MyListView;

public class LogisticsInfoActivity$$ViewBinder<T extends LogisticsInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted description
        // names the field in that error message.
        view = (View) finder.findRequiredView(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'");
        target.tvLogisticsCompany = (TextView) finder.castView(view, R.id.tv_logistics_company, "field 'tvLogisticsCompany'");
        view = (View) finder.findRequiredView(source, R.id.tv_delivery_order, "field 'tvDeliveryOrder'");
        target.tvDeliveryOrder = (TextView) finder.castView(view, R.id.tv_delivery_order, "field 'tvDeliveryOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = (TextView) finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (MyListView) finder.castView(view, R.id.list_view, "field 'listView'");
        // The cancel button gets no field, only a listener, and DebouncingOnClickListener ignores
        // a repeat click that arrives right after the first.
        view = (View) finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are nulled, and the listener set on btn_cancel stays on that view.
        target.tvLogisticsCompany = null;
        target.tvDeliveryOrder = null;
        target.tvOrderNumber = null;
        target.listView = null;
    }
}
