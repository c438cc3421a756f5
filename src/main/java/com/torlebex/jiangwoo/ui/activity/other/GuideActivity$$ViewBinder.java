/*
 * Binds the guide screen's twelve views to GuideActivity fields and attaches click listeners to
 * the four that start or end the guide; unbind nulls all twelve fields. findRequiredView stops
 * binding with its description if an id is missing, and castView does the same if a view is not of
 * the field's type.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torlebex.jiangwoo.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Ids and field names do not line up in order: iv_background_1_2 fills ivBackgroundZero and
    // iv_background_1_1 fills ivBackgroundTitle.
    view = finder.findRequiredView(source, R.id.iv_background_1_2, "field 'ivBackgroundZero'");
    target.ivBackgroundZero = finder.castView(view, R.id.iv_background_1_2, "field 'ivBackgroundZero'");
    view = finder.findRequiredView(source, R.id.iv_background_1_1, "field 'ivBackgroundTitle'");
    target.ivBackgroundTitle = finder.castView(view, R.id.iv_background_1_1, "field 'ivBackgroundTitle'");
    view = finder.findRequiredView(source, R.id.iv_background_1_3, "field 'ivBackgroundOne'");
    target.ivBackgroundOne = finder.castView(view, R.id.iv_background_1_3, "field 'ivBackgroundOne'");
    view = finder.findRequiredView(source, R.id.iv_background_1_4, "field 'ivBackgroundTwo'");
    target.ivBackgroundTwo = finder.castView(view, R.id.iv_background_1_4, "field 'ivBackgroundTwo'");
    view = finder.findRequiredView(source, R.id.view_top_left, "field 'viewTopLeft'");
    // The three panel fields are typed View, so the found view is assigned without castView.
    target.viewTopLeft = view;
    view = finder.findRequiredView(source, R.id.view_top_right, "field 'viewTopRight'");
    target.viewTopRight = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    // btn_finish is both stored and listened to, so its description names both uses and a missing
    // id reports each.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view.setOnClickListener(new FinishButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_hand, "field 'ivHand'");
    target.ivHand = finder.castView(view, R.id.iv_hand, "field 'ivHand'");
    // btn_circle, btn_circle_line and rl_start each get their own listener class, yet onClick
    // handles all three in one shared branch.
    view = finder.findRequiredView(source, R.id.btn_circle, "field 'btnCircle' and method 'onClick'");
    target.btnCircle = finder.castView(view, R.id.btn_circle, "field 'btnCircle'");
    view.setOnClickListener(new CircleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_circle_line, "field 'btnCircleLine' and method 'onClick'");
    target.btnCircleLine = finder.castView(view, R.id.btn_circle_line, "field 'btnCircleLine'");
    view.setOnClickListener(new CircleLineClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onClick'");
    target.rlStart = finder.castView(view, R.id.rl_start, "field 'rlStart'");
    view.setOnClickListener(new StartClickListener(this, target));
  }

  /**
   * Only field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBackgroundZero = null;
    target.ivBackgroundTitle = null;
    target.ivBackgroundOne = null;
    target.ivBackgroundTwo = null;
    target.viewTopLeft = null;
    target.viewTopRight = null;
    target.viewBottom = null;
    target.btnFinish = null;
    target.ivHand = null;
    target.btnCircle = null;
    target.btnCircleLine = null;
    target.rlStart = null;
  }
}
