/*
 * Connects the registration screen's views to RegisterActivity. bind looks up each required view
 * in source by id. It stores the three input fields and the code button in the target's fields. It
 * also attaches to six views a click listener built from this binder and the target. unbind later
 * clears the four stored fields.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if source has no view with the id, and the description string
        // names the field or method in that error. A layout missing any of these ids therefore
        // fails as soon as bind runs, not later.
        view = finder.findRequiredView(source, 2131624062, "field \'etUsername\'");
        target.etUsername = finder.castView(view, 2131624062, "field \'etUsername\'");
        view = finder.findRequiredView(source, 2131624122, "field \'etPassword\'");
        target.etPassword = finder.castView(view, 2131624122, "field \'etPassword\'");
        view = finder.findRequiredView(source, 2131624067, "field \'etVerificationCode\'");
        target.etVerificationCode = finder.castView(view, 2131624067, "field \'etVerificationCode\'");
        // This one view is both stored as a field and given a listener, so its description names
        // both uses.
        view = finder.findRequiredView(source, 2131624068, "field \'tvClickToGetVerificationCode\' and method \'onClick\'");
        target.tvClickToGetVerificationCode = finder.castView(view, 2131624068, "field \'tvClickToGetVerificationCode\'");
        view.setOnClickListener(new GetCodeClickListener(this, target));
        view = finder.findRequiredView(source, 2131624185, "method \'onClick\'");
        view.setOnClickListener(new TermsClickListener(this, target));
        view = finder.findRequiredView(source, 2131624184, "method \'onClick\'");
        view.setOnClickListener(new SignUpClickListener(this, target));
        view = finder.findRequiredView(source, 2131624124, "method \'onClick\'");
        view.setOnClickListener(new WeChatLoginClickListener(this, target));
        view = finder.findRequiredView(source, 2131624070, "method \'onClick\'");
        view.setOnClickListener(new CloseClickListener(this, target));
        view = finder.findRequiredView(source, 2131624186, "method \'onClick\'");
        view.setOnClickListener(new QuestionClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind stay attached to the views.
        target.etUsername = null;
        target.etPassword = null;
        target.etVerificationCode = null;
        target.tvClickToGetVerificationCode = null;
    }
}
