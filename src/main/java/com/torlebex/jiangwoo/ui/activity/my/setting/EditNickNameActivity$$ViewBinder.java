/*
 * Wires the nickname editor's views to its activity: five views are stored in fields, and the back
 * icon, the submit text and the clear icon each get a click listener built from this binder and
 * the target.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class EditNickNameActivity$$ViewBinder<T extends EditNickNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new NickNameLeftClickListener(this, target));
        target.tvCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
        // view is reused, so the same instance looked up for tv_right is both stored in tvRight
        // and given the submit listener.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new NickNameSubmitClickListener(this, target));
        // castView casts to the field's type, so the view with id et_input_nick_name has to be an
        // EditText in the layout for binding to succeed.
        target.tvNickname = finder.castView((View) finder.findRequiredView(source, R.id.et_input_nick_name, "field 'tvNickname'"), R.id.et_input_nick_name, "field 'tvNickname'");
        target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.pb_edit_nickname, "field 'progressBar'"), R.id.pb_edit_nickname, "field 'progressBar'");
        // The clear icon only takes a listener and has no field, so unbind leaves it out.
        view = finder.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
        view.setOnClickListener(new NickNameClearClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.tvNickname = null;
        target.progressBar = null;
    }
}
