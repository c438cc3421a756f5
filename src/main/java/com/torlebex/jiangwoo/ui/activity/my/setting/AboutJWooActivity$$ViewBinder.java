/*
 * Wires the about screen's views to a target activity: bind finds each id in the source through
 * the finder, casts it into the target's field, and attaches click listeners to the back icon and
 * the terms text, while unbind clears the three stored fields.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class AboutJWooActivity$$ViewBinder<T extends AboutJWooActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new AboutLeftClickListener(this, target));
        target.tvCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
        target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        // The terms text is looked up only to take a listener and is kept in no field, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
        view.setOnClickListener(new AboutTermsClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvVersion = null;
    }
}
