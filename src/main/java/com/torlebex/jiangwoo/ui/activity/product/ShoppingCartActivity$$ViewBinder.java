/*
 * Connects the five views of the cart screen to a ShoppingCartActivity by id and puts click
 * listeners on three of them: the back icon, the right-hand text and the settle button. Each view
 * is looked up in source through the finder, which fails when an id is absent, and is then cast to
 * the field's type, so the layout must contain every id. unbind later clears the same five fields.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the error raised when this id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
        // Each listener is built with this binder and the target activity.
        view.setOnClickListener(new ShoppingCartLeftClickListener(this, target));

        target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'"), R.id.tvCenter, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view.setOnClickListener(new ShoppingCartRightClickListener(this, target));

        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tvToSettleAccount, "field 'tvToSettleAccount' and method 'onClick'");
        target.tvToSettleAccount = finder.castView(view, R.id.tvToSettleAccount, "field 'tvToSettleAccount'");
        view.setOnClickListener(new ShoppingCartSettleClickListener(this, target));
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references. The listeners
     * stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.listView = null;
        target.tvToSettleAccount = null;
    }
}
