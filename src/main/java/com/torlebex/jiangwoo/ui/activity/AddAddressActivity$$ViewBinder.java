/*
 * Wires the views of the add-address layout into an AddAddressActivity. bind looks up each
 * required view by id, casts it to its field's type and stores it on the target. For the back
 * arrow, the save label and the area label, bind also attaches a debounced click listener that
 * forwards the click to the target's onClick. unbind clears every field that bind set, so the
 * activity no longer holds the views.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the field in the description string, when the id is
        // absent from the layout. Every id listed here must therefore exist in the hierarchy that
        // source provides.
        View innerSourceView = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = (ImageView) finder.castView(innerSourceView, R.id.iv_left, "field 'ivLeft'");
        // A DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the back
        // arrow reaches onClick once.
        innerSourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local is reused for each lookup. Only the three clickable views get listeners;
        // the text inputs and the checkbox are bound as fields only.
        innerSourceView = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = (TextView) finder.castView(innerSourceView, R.id.tv_center, "field 'tvCenter'");
        innerSourceView = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = (TextView) finder.castView(innerSourceView, R.id.tv_right, "field 'tvRight'");
        innerSourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        innerSourceView = (View) finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = (EditText) finder.castView(innerSourceView, R.id.et_username, "field 'etUsername'");
        innerSourceView = (View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
        target.etPhoneNumber = (EditText) finder.castView(innerSourceView, R.id.et_phone_number, "field 'etPhoneNumber'");
        innerSourceView = (View) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = (TextView) finder.castView(innerSourceView, R.id.tv_area, "field 'tvArea'");
        innerSourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        innerSourceView = (View) finder.findRequiredView(source, R.id.et_detailed_area, "field 'etDetailedArea'");
        target.etDetailedArea = (EditText) finder.castView(innerSourceView, R.id.et_detailed_area, "field 'etDetailedArea'");
        // The cast must match the layout's view type, or castView fails for the checkBox field.
        innerSourceView = (View) finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
        target.checkBox = (CheckBox) finder.castView(innerSourceView, R.id.checkbox, "field 'checkBox'");
    }

    /**
     * After this call the target's view fields are null, so nothing may touch them until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.etUsername = null;
        target.etPhoneNumber = null;
        target.tvArea = null;
        target.etDetailedArea = null;
        target.checkBox = null;
    }
}
