/*
 * Wires GuideActivity's twelve view fields from the source and routes clicks on four of them to
 * target.onClick: the finish button, the filled circle, the circle outline and the start area.
 * bind does each lookup in turn and fails at the first id missing from the layout, naming the
 * field in its message. unbind nulls every field that bind set, but leaves the click listeners
 * attached to the views.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_background_zero, "field 'ivBackgroundZero'");
    target.ivBackgroundZero = finder.castView(view, R.id.iv_background_zero, "field 'ivBackgroundZero'");
    view = finder.findRequiredView(source, R.id.iv_background_title, "field 'ivBackgroundTitle'");
    target.ivBackgroundTitle = finder.castView(view, R.id.iv_background_title, "field 'ivBackgroundTitle'");
    view = finder.findRequiredView(source, R.id.iv_background_one, "field 'ivBackgroundOne'");
    target.ivBackgroundOne = finder.castView(view, R.id.iv_background_one, "field 'ivBackgroundOne'");
    view = finder.findRequiredView(source, R.id.iv_background_two, "field 'ivBackgroundTwo'");
    target.ivBackgroundTwo = finder.castView(view, R.id.iv_background_two, "field 'ivBackgroundTwo'");
    view = finder.findRequiredView(source, R.id.view_top_left, "field 'viewTopLeft'");
    // The three plain View fields take the found view directly with no cast, because View is
    // already the field type.
    target.viewTopLeft = view;
    view = finder.findRequiredView(source, R.id.view_top_right, "field 'viewTopRight'");
    target.viewTopRight = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    // A view that is both a field and a click target is looked up once, and its description names
    // both uses so a missing id reports each of them.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hand, "field 'ivHand'");
    target.ivHand = finder.castView(view, R.id.iv_hand, "field 'ivHand'");
    view = finder.findRequiredView(source, R.id.btn_circle, "field 'btnCircle' and method 'onClick'");
    target.btnCircle = finder.castView(view, R.id.btn_circle, "field 'btnCircle'");
    // All four listeners call the same onClick, which branches on the view id; the circle, outline
    // and start area share one branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_circle_line, "field 'btnCircleLine' and method 'onClick'");
    target.btnCircleLine = finder.castView(view, R.id.btn_circle_line, "field 'btnCircleLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onClick'");
    target.rlStart = finder.castView(view, R.id.rl_start, "field 'rlStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields are cleared in the same order bind set them; any later access to them sees null.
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
