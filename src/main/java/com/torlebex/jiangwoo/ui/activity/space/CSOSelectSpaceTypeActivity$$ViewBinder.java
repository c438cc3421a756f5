/*
 * Attaches CSOSelectSpaceTypeActivity's right button to its field with a listener, then gives
 * eight tap areas listeners only. Every lookup uses findRequiredView, so each of these nine views
 * must exist in the layout or bind fails with its description. unbind clears just btnRight, the
 * only view kept in a field.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CSOSelectSpaceTypeActivity$$ViewBinder<T extends CSOSelectSpaceTypeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624382, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131624382, "field 'btnRight'");
    view.setOnClickListener(new SpaceTypeQuitClickListener(this, target));

    // From here on each tap area is described as targeting method 'onClick'; none is stored, so
    // nothing needs clearing for them later.
    view = finder.findRequiredView(source, 2131624089, "method 'onClick'");
    view.setOnClickListener(new SpaceTypeBedroomClickListener(this, target));

    view = finder.findRequiredView(source, 2131624090, "method 'onClick'");
    view.setOnClickListener(new SpaceTypeLivingClickListener(this, target));

    view = finder.findRequiredView(source, 2131624091, "method 'onClick'");
    view.setOnClickListener(new SpaceTypeDiningClickListener(this, target));

    view = finder.findRequiredView(source, 2131624092, "method 'onClick'");
    view.setOnClickListener(new SpaceTypeStudyClickListener(this, target));

    view = finder.findRequiredView(source, 2131624093, "method 'onClick'");
    view.setOnClickListener(new SpaceTypeBalconyClickListener(this, target));

    view = finder.findRequiredView(source, 2131624094, "method 'onClick'");
    view.setOnClickListener(new SpaceTypeKitchenClickListener(this, target));

    view = finder.findRequiredView(source, 2131624095, "method 'onClick'");
    view.setOnClickListener(new SpaceTypeWCClickListener(this, target));

    view = finder.findRequiredView(source, 2131624096, "method 'onClick'");
    view.setOnClickListener(new SpaceTypeBarroomClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // The only field set by bind; the tap areas hold no references on the activity.
    target.btnRight = null;
  }
}
