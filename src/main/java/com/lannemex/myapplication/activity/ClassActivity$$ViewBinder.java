/*
 * Fills ClassActivity.mMsgViewPager from R.id.msg_ViewPager during bind, failing if that view is
 * absent, and clears the field again in unbind.
 */
package com.lannemex.myapplication.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class ClassActivity$$ViewBinder<T extends ClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_ViewPager, "field 'mMsgViewPager'");
    target.mMsgViewPager = finder.castView(view, R.id.msg_ViewPager, "field 'mMsgViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mMsgViewPager = null;
  }
}
