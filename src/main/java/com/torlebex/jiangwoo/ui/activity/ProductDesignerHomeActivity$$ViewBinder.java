/*
 * Connects ProductDesignerHomeActivity's eight view fields to their layout views, and sends clicks
 * on the back icon and on tv_right to the activity's onClick. Each lookup is required and fails
 * with its description string when the id is missing from the layout set before bind. unbind
 * clears the same eight fields.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductDesignerHomeActivity$$ViewBinder<T extends ProductDesignerHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports each
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // btnRight is bound only as a field; no click listener is attached to it here.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.myViewPager, "field 'myViewPager'");
    target.myViewPager = finder.castView(view, R.id.myViewPager, "field 'myViewPager'");
    // tv_right gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    // Like the back icon's listener, this one drops rapid repeat taps and forwards the rest to
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after ButterKnife.unbind
    // runs in onDestroy.
    target.ivLeft = null;
    target.tvCenter = null;
    target.btnRight = null;
    target.sdvPic = null;
    target.tvBrand = null;
    target.tvArea = null;
    target.tabLayout = null;
    target.myViewPager = null;
  }
}
