/*
 * Connects SpaceOrderDetailsActivity's annotated fields to the views of its content view, and
 * attaches click listeners that call the activity's two onClick methods. bind looks up each view
 * with findRequiredView, which fails with the supplied description when the view is missing, and
 * castView converts it to the field's type. unbind later clears every field that bind set.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SpaceOrderDetailsActivity$$ViewBinder<T extends SpaceOrderDetailsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft', method 'onClick', and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    // A click on the back image runs onClick(View) first and then the no-argument onClick(), since
    // both are declared for that view. The debouncing listener drops repeat clicks that arrive
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
    view = finder.findRequiredView(source, 2131624216, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, 2131624216, "field 'tvPersonName'");
    view = finder.findRequiredView(source, 2131624175, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, 2131624175, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, 2131624217, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131624217, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131624161, "field 'tvDate'");
    target.tvDate = finder.castView(view, 2131624161, "field 'tvDate'");
    view = finder.findRequiredView(source, 2131624218, "field 'tvProjectType'");
    target.tvProjectType = finder.castView(view, 2131624218, "field 'tvProjectType'");
    view = finder.findRequiredView(source, 2131624219, "field 'tvProjectSize'");
    target.tvProjectSize = finder.castView(view, 2131624219, "field 'tvProjectSize'");
    view = finder.findRequiredView(source, 2131624220, "field 'tvProjectDesignFee'");
    target.tvProjectDesignFee = finder.castView(view, 2131624220, "field 'tvProjectDesignFee'");
    view = finder.findRequiredView(source, 2131624221, "field 'tvDetailedDescription'");
    target.tvDetailedDescription = finder.castView(view, 2131624221, "field 'tvDetailedDescription'");
    // gallery is the last field bound; its adapter and selection are set later by the activity,
    // once the order details arrive.
    view = finder.findRequiredView(source, 2131624100, "field 'gallery'");
    target.gallery = finder.castView(view, 2131624100, "field 'gallery'");
    // This view is looked up only to get a click listener, so no field receives it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131624141, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvPersonName = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvProjectType = null;
    target.tvProjectSize = null;
    target.tvProjectDesignFee = null;
    target.tvDetailedDescription = null;
    target.gallery = null;
  }
}
