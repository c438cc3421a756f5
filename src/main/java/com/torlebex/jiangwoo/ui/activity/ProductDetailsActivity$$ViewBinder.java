/*
 * Wires up ProductDetailsActivity's views. bind looks up each listed id in the source and stores
 * seven of the views in the activity's package-private fields. It also attaches a listener on six
 * of them that forwards clicks to target.onClick. unbind clears the same seven fields but leaves
 * the listeners on the views. Every lookup is required, so the layout must contain each id or
 * binding stops at the first absent one.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is missing; it names
    // both the field and the onClick method this view serves.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.bt_buy_num_in_bottom, "field 'btBuyNumInBottom'");
    target.btBuyNumInBottom = finder.castView(view, R.id.bt_buy_num_in_bottom, "field 'btBuyNumInBottom'");
    view = finder.findRequiredView(source, R.id.ll_jw, "field 'llJw'");
    target.llJw = finder.castView(view, R.id.ll_jw, "field 'llJw'");
    view = finder.findRequiredView(source, R.id.tv_direct_link, "field 'tvDirectLink' and method 'onClick'");
    target.tvDirectLink = finder.castView(view, R.id.tv_direct_link, "field 'tvDirectLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These last three ids are bound for clicks only; the activity keeps no field for them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_open_shopping_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_to_shopping_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_direct_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulling the fields releases the views after destroy; the listeners set in bind stay attached
   * to the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.progressBar = null;
    target.btBuyNumInBottom = null;
    target.llJw = null;
    target.tvDirectLink = null;
  }
}
