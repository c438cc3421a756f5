/*
 * Binds ShoppingCartActivity's five views into its fields. It gives the back image, the right
 * title text and the settle text a debouncing listener that forwards to the target's onClick. The
 * center title and the list view get no listener. unbind nulls all five fields, so the activity
 * must not touch them after onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A view that is both a field and a click target is looked up once and used for both the
        // cast and the listener.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The title and the list are stored only. Clicks on them do not reach onClick.
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_to_settle_account, "field 'tvToSettleAccount' and method 'onClick'");
        target.tvToSettleAccount = finder.castView(view, R.id.tv_to_settle_account, "field 'tvToSettleAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Every bound field is cleared here, but the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.listView = null;
        target.tvToSettleAccount = null;
    }
}
