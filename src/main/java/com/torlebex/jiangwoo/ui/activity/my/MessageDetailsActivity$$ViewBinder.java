/*
 * Binds a MessageDetailsActivity's back icon, title, date and message text views into its fields.
 * It also attaches click listeners to the back icon and to one further view identified only by id.
 * Every lookup is required, so a layout lacking any of these ids fails during bind. unbind nulls
 * the four fields but leaves both listeners in place.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MessageDetailsActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.my.MessageDetailsActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
        view.setOnClickListener(new MessageDetailsBackClickListener(this, target));
        target.tvCenter = finder.castView((View) finder.findRequiredView(source, 2131624140, "field 'tvCenter'"), 2131624140, "field 'tvCenter'");
        // The date view receives whatever string the activity was started with.
        target.tvDate = finder.castView((View) finder.findRequiredView(source, 2131624161, "field 'tvDate'"), 2131624161, "field 'tvDate'");
        target.tvMessageContent = finder.castView((View) finder.findRequiredView(source, 2131624162, "field 'tvMessageContent'"), 2131624162, "field 'tvMessageContent'");
        ((View) finder.findRequiredView(source, 2131624141, "method 'onClick'")).setOnClickListener(new MessageDetailsRightClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Views keep their click listeners after these fields are cleared.
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvDate = null;
        target.tvMessageContent = null;
    }
}
