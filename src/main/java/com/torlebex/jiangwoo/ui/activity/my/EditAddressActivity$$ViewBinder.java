/*
 * Connects an EditAddressActivity to its views. bind stores nine views in fields and sends taps on
 * iv_left, tv_right, tv_area and btn_delete_address to the target's onClick. unbind clears the
 * same nine fields.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with its quoted description if the layout lacks the id, so
        // all nine ids must exist in the content view.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text fields and the check box get no listeners; onClick reads their contents only
        // when it handles the save tap.
        target.etUsername = finder.castView(finder.findRequiredView(source, R.id.et_username, "field 'etUsername'"), R.id.et_username, "field 'etUsername'");
        target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
        // tv_area is a clickable text view, not an editable field. Its tap goes to onClick, which
        // hides the keyboard and then calls the picker.
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDetailedArea = finder.castView(finder.findRequiredView(source, R.id.et_detailed_area, "field 'etDetailedArea'"), R.id.et_detailed_area, "field 'etDetailedArea'");
        target.checkBox = finder.castView(finder.findRequiredView(source, R.id.check_box, "field 'checkBox'"), R.id.check_box, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.btn_delete_address, "field 'btnDeleteAddress' and method 'onClick'");
        target.btnDeleteAddress = finder.castView(view, R.id.btn_delete_address, "field 'btnDeleteAddress'");
        // Debouncing filters rapid repeat taps, so a quick double tap on delete does not reach
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Listeners are left in place; only the field references are dropped.
     */
    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.etUsername = null;
        target.etPhoneNumber = null;
        target.tvArea = null;
        target.etDetailedArea = null;
        target.checkBox = null;
        target.btnDeleteAddress = null;
    }
}
