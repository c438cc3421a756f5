/*
 * Wires the person-settings screen's views into a PersonSettingActivity instance. bind looks up
 * each view by id in the given source and stores the five the activity keeps as fields. It routes
 * clicks from six views to the activity's single onClick, which tells them apart by view id.
 * unbind clears only the stored fields, and the click listeners stay on the views.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

/**
 * ButterKnife.bind(this) in the activity's onCreate reaches this binder. The generic bound lets it
 * write the activity's package-private fields directly.
 */
public class PersonSettingActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.my.setting.PersonSettingActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails bind when the id is absent from the layout, and the quoted text
        // names the field or method that needed it in that error. A layout that drops any of these
        // ids therefore breaks binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_portrait_info, "field 'tvPortraitInfo'");
        target.tvPortraitInfo = finder.castView(view, R.id.tv_portrait_info, "field 'tvPortraitInfo'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        // These five views are only click targets, not fields, so unbind has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.user_portrait, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nick_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.password, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_number, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.log_out, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the five fields bind set, so the activity stops pointing at its views once
     * ButterKnife.unbind runs in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvPortraitInfo = null;
        target.tvUsername = null;
        target.tvPhoneNumber = null;
    }
}
