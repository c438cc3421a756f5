/*
 * Wires the feedback screen's eight views to its activity and attaches click listeners to the back
 * icon, the submit text and both image slots; unbind sets all eight fields back to null.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // For each clickable id the looked-up view is both cast into its field and given its
        // listener, so field and listener share one instance.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new FeedbackLeftClickListener(this, target));
        target.tvCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
        // The feedback text box is stored only and gets no listener.
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_feedback, "field 'etContent'"), R.id.et_feedback, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new FeedbackSubmitClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_add_one, "field 'ivAddOne' and method 'onClick'");
        target.ivAddOne = finder.castView(view, R.id.iv_add_one, "field 'ivAddOne'");
        view.setOnClickListener(new FeedbackAddOneClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_add_two, "field 'ivAddTwo' and method 'onClick'");
        target.ivAddTwo = finder.castView(view, R.id.iv_add_two, "field 'ivAddTwo'");
        view.setOnClickListener(new FeedbackAddTwoClickListener(this, target));
        // The two progress bars, one per image slot, are required views like the rest, so a layout
        // missing either id fails the whole bind.
        target.progressBarOne = finder.castView((View) finder.findRequiredView(source, R.id.pb_feedback_one, "field 'progressBarOne'"), R.id.pb_feedback_one, "field 'progressBarOne'");
        target.progressBarTwo = finder.castView((View) finder.findRequiredView(source, R.id.pb_feedback_two, "field 'progressBarTwo'"), R.id.pb_feedback_two, "field 'progressBarTwo'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's view references; the click listeners set in bind
        // stay on the views.
        target.ivLeft = null;
        target.tvCenter = null;
        target.etContent = null;
        target.tvRight = null;
        target.ivAddOne = null;
        target.ivAddTwo = null;
        target.progressBarOne = null;
        target.progressBarTwo = null;
    }
}
