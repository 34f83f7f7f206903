/*
 * Copies the two views the my-study screen needs from the inflated layout into the activity's
 * fields. The finder fails if either id is missing or holds a different view type, and unbind
 * clears both fields again.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.view.IndexViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyStudyActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.MyStudyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.<MagicIndicator>castView(view, R.id.magic_indicator, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.msg_ViewPager, "field 'mMsgViewPager'");
    target.mMsgViewPager = finder.<IndexViewPager>castView(view, R.id.msg_ViewPager, "field 'mMsgViewPager'");
  }

  /**
   * Once the fields are nulled, the activity must not use either view.
   */
  @Override public void unbind(T target) {
    target.mMagicIndicator = null;
    target.mMsgViewPager = null;
  }
}
