/*
 * Binds PayAgainActivity's back icon, title, order list, item count and total views to its fields,
 * and connects the back icon and pay button to its click methods. A back-icon click calls
 * onClick(View). A pay click calls onClick(View) and then the no-argument onClick, in that order,
 * because both methods carry a btn_pay binding. unbind nulls the five view fields.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class PayAgainActivity$$ViewBinder<T extends PayAgainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single lookup serves both the ivLeft field and the click listener, so the same view is
        // reused for setOnClickListener below.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        // The description lists both bound methods and is used in the error raised if btn_pay is
        // missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "method 'onClick' and method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onClick(View) runs first and opens the payment chooser, and the no-argument
                // onClick runs after it.
                target.onClick(view);
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared, and the listeners stay on iv_left and btn_pay.
        target.ivLeft = null;
        target.tvCenter = null;
        target.listView = null;
        target.tvNumber = null;
        target.tvTotalMoney = null;
    }
}
