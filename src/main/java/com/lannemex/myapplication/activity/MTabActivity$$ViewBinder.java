/*
 * Looks up the tab group container and the bottom image in the given source and stores them into
 * the activity's bound fields, while unbind sets both fields back to null so the activity stops
 * holding those views.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class MTabActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.MTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error that is raised when this id cannot be found in the
    // source.
    view = finder.findRequiredView(source, R.id.main_tab_group, "field 'mMainTabGroup'");
    target.mMainTabGroup = finder.castView(view, R.id.main_tab_group, "field 'mMainTabGroup'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'mIvBottom'");
    target.mIvBottom = finder.castView(view, R.id.iv_bottom, "field 'mIvBottom'");
  }

  @Override public void unbind(T target) {
    target.mMainTabGroup = null;
    target.mIvBottom = null;
  }
}
