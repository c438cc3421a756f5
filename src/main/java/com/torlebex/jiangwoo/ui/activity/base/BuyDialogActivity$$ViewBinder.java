/*
 * Binds BuyDialogActivity's views. bind looks up each required view by id in source, casts it into
 * the matching field of target, and attaches listeners to the decrease, increase, confirm and
 * close views, the same ids listed in the activity's @OnClick. unbind clears the seven view
 * fields, so they must not be used after it runs.
 */
package com.torlebex.jiangwoo.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torlebex.jiangwoo.R;

public class BuyDialogActivity$$ViewBinder<T extends BuyDialogActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and its error names the quoted field, so
        // the layout must hold every id used here.
        view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
        target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
        view = finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tagFlowLayout'");
        target.tagFlowLayout = finder.castView(view, R.id.tag_flow_layout, "field 'tagFlowLayout'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
        target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_product_number, "field 'tvProductNumber'");
        target.tvProductNumber = finder.castView(view, R.id.tv_product_number, "field 'tvProductNumber'");
        // Click-only views are kept just as a View, and each listener is built with this binder
        // and the target activity.
        view = finder.findRequiredView(source, R.id.tv_decrease, "method 'onClick'");
        ((View) view).setOnClickListener(new DecreaseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_increase, "method 'onClick'");
        ((View) view).setOnClickListener(new IncreaseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        ((View) view).setOnClickListener(new ConfirmClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        ((View) view).setOnClickListener(new CloseClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on their views.
        target.sdvPic = null;
        target.tagFlowLayout = null;
        target.tvNumber = null;
        target.tvTotalMoney = null;
        target.tvStock = null;
        target.tvPrice = null;
        target.tvProductNumber = null;
    }
}
