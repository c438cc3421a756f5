/*
 * Connects twelve views of the order submission screen to a SubmitOrdersActivity. It installs
 * click listeners on four of them: the back icon, the coupon button, the row around that button
 * and the submit button. Every lookup goes through findRequiredView, so a layout missing any of
 * these ids fails during bind. unbind nulls the same twelve fields in the activity.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class SubmitOrdersActivity$$ViewBinder<T extends SubmitOrdersActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description strings appear only in the error raised when an id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
        view.setOnClickListener(new SubmitLeftClickListener(this, target));

        // btBuyNum and rlBuyNum are bound as plain fields with no listener.
        target.btBuyNum = finder.castView(finder.findRequiredView(source, R.id.btBuyNum, "field 'btBuyNum'"), R.id.btBuyNum, "field 'btBuyNum'");
        target.rlBuyNum = finder.castView(finder.findRequiredView(source, R.id.rlBuyNum, "field 'rlBuyNum'"), R.id.rlBuyNum, "field 'rlBuyNum'");
        target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'"), R.id.tvCenter, "field 'tvCenter'");
        // tvRight is bound here but gets no click listener, unlike on the cart screen.
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.tvPrivilege = finder.castView(finder.findRequiredView(source, R.id.tvPrivilege, "field 'tvPrivilege'"), R.id.tvPrivilege, "field 'tvPrivilege'");
        view = finder.findRequiredView(source, R.id.btnPrivilege, "field 'btnPrivilege' and method 'onClick'");
        target.btnPrivilege = finder.castView(view, R.id.btnPrivilege, "field 'btnPrivilege'");
        // btnPrivilege and llPrivilege each get their own listener instance. The activity's
        // onClick handles both ids the same way.
        view.setOnClickListener(new PrivilegeClickListener(this, target));

        view = finder.findRequiredView(source, R.id.llPrivilege, "field 'llPrivilege' and method 'onClick'");
        target.llPrivilege = finder.castView(view, R.id.llPrivilege, "field 'llPrivilege'");
        view.setOnClickListener(new PrivilegeLayoutClickListener(this, target));

        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.tvTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'"), R.id.tvTotalMoney, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.btnSubmitOrders, "field 'btnSubmitOrders' and method 'onClick'");
        target.btnSubmitOrders = finder.castView(view, R.id.btnSubmitOrders, "field 'btnSubmitOrders'");
        // As with the others, this listener is built with this binder and the target.
        view.setOnClickListener(new SubmitOrdersClickListener(this, target));
    }

    /**
     * Nulls all twelve fields set in bind. The listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.btBuyNum = null;
        target.rlBuyNum = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.listView = null;
        target.tvPrivilege = null;
        target.btnPrivilege = null;
        target.llPrivilege = null;
        target.tvNumber = null;
        target.tvTotalMoney = null;
        target.btnSubmitOrders = null;
    }
}
