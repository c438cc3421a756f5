/*
 * Binds SpaceFragment's two view fields: bind finds the views with ids swipeRefreshLayout and
 * list_view in source, casts them and assigns them to the target, and unbind sets both fields back
 * to null. The quoted field names label the views in the finder's messages.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class SpaceFragment$$ViewBinder<T extends com.torlebex.jiangwoo.ui.fragment.SpaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.listView = null;
  }
}
