/*
 * Binds MyOrderActivity's tab indicator and view pager fields by id for ButterKnife and nulls them
 * on unbind. A missing id, or a view of a different type, makes binding fail.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.view.IndexViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.magic_indicator, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.msg_ViewPager, "field 'mMsgViewPager'");
    target.mMsgViewPager = finder.castView(view, R.id.msg_ViewPager, "field 'mMsgViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the activity no longer holds the views after unbinding.
    target.mMagicIndicator = null;
    target.mMsgViewPager = null;
  }
}
