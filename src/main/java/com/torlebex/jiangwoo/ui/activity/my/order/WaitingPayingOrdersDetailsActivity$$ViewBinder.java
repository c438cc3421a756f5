/*
 * Wires the views of WaitingPayingOrdersDetailsActivity for ButterKnife. bind casts ten required
 * views into the target's fields and attaches debounced click listeners to three views: the back
 * arrow and two views that have no field. Every listener forwards to the target's single onClick,
 * which branches on view id. unbind nulls the ten fields.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class WaitingPayingOrdersDetailsActivity$$ViewBinder<T extends WaitingPayingOrdersDetailsActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The back arrow is both stored in a field and given a click listener.
        view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
        // The field tvBrand is bound to the view the activity annotates as R.id.tv_name, so the
        // field name and the layout id differ.
        view = finder.findRequiredView(source, 2131624180, "field 'tvBrand'");
        target.tvBrand = finder.castView(view, 2131624180, "field 'tvBrand'");
        view = finder.findRequiredView(source, 2131624226, "field 'tvTime'");
        target.tvTime = finder.castView(view, 2131624226, "field 'tvTime'");
        view = finder.findRequiredView(source, 2131624227, "field 'tvPerson'");
        target.tvPerson = finder.castView(view, 2131624227, "field 'tvPerson'");
        view = finder.findRequiredView(source, 2131624175, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, 2131624175, "field 'tvPhoneNumber'");
        view = finder.findRequiredView(source, 2131624217, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, 2131624217, "field 'tvAddress'");
        // The target declares this field as MyListView, and castView assigns the found view to
        // that type.
        view = finder.findRequiredView(source, 2131624142, "field 'listView'");
        target.listView = finder.castView(view, 2131624142, "field 'listView'");
        view = finder.findRequiredView(source, 2131624151, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, 2131624151, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, 2131624228, "field 'tvPayingMoney'");
        target.tvPayingMoney = finder.castView(view, 2131624228, "field 'tvPayingMoney'");
        // These two views are fetched only to attach click handling. They are never stored, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, 2131624229, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131624231, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same ten fields that bind assigned.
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
