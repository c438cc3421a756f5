/*
 * Binds a LikedSpacesActivity's back icon, title and grid into its fields. It also attaches click
 * listeners to the back icon and to one more view that gets no field. unbind clears only the three
 * fields and leaves both listeners attached.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LikedSpacesActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.my.LikedSpacesActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, T target, Object source) {
        View view;
        // The description names both the field and the onClick method, so a missing view is
        // reported for both uses.
        view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
        // The listener receives this binder and the target. The activity itself never sets a
        // listener on ivLeft.
        view.setOnClickListener(new LikedSpacesBackClickListener(this, target));
        target.tvCenter = finder.castView((View) finder.findRequiredView(source, 2131624140, "field 'tvCenter'"), 2131624140, "field 'tvCenter'");
        target.gridView = finder.castView((View) finder.findRequiredView(source, 2131624083, "field 'gridView'"), 2131624083, "field 'gridView'");
        ((View) finder.findRequiredView(source, 2131624141, "method 'onClick'")).setOnClickListener(new LikedSpacesRightClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the views keep their click listeners.
        target.ivLeft = null;
        target.tvCenter = null;
        target.gridView = null;
    }
}
