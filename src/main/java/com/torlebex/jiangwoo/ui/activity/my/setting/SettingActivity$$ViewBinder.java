/*
 * Binds the app-settings screen. Nine views are looked up by id in the source and stored on a
 * SettingActivity, and six of them get click listeners that all call its single onClick. unbind
 * nulls the nine fields but leaves the listeners attached.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class SettingActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.my.setting.SettingActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails bind if the id is missing from the layout, and the quoted text
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The debouncing listener drops a repeat tap that arrives before the previous one is
        // handled, so one tap opens one screen.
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
        // tvUsername and tvCache are display-only: they are stored but get no listener.
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        // The row layouts themselves are the click targets, so a tap anywhere on a row reaches
        // onClick with that row's id.
        view = finder.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onClick'");
        target.llUserInfo = finder.castView(view, R.id.ll_user_info, "field 'llUserInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
        target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
        view = finder.findRequiredView(source, R.id.ll_clean_cache, "field 'llCleanCache' and method 'onClick'");
        target.llCleanCache = finder.castView(view, R.id.ll_clean_cache, "field 'llCleanCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_common_question, "field 'llCommonQuestion' and method 'onClick'");
        target.llCommonQuestion = finder.castView(view, R.id.ll_common_question, "field 'llCommonQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_about_jwoo, "field 'llAboutJWoo' and method 'onClick'");
        target.llAboutJWoo = finder.castView(view, R.id.ll_about_jwoo, "field 'llAboutJWoo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
        target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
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
     * Clears all nine fields so the activity no longer holds its views once unbound.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvUsername = null;
        target.llUserInfo = null;
        target.tvCache = null;
        target.llCleanCache = null;
        target.llCommonQuestion = null;
        target.llAboutJWoo = null;
        target.llFeedback = null;
    }
}
