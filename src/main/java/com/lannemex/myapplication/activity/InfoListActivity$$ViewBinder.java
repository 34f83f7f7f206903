/*
 * Stores the view found by id msg_ViewPager into the activity's mMsgViewPager on bind, failing if
 * it is missing, and nulls that field again on unbind.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class InfoListActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.InfoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_ViewPager, "field 'mMsgViewPager'");
    target.mMsgViewPager = finder.castView(view, R.id.msg_ViewPager, "field 'mMsgViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mMsgViewPager = null;
  }
}
