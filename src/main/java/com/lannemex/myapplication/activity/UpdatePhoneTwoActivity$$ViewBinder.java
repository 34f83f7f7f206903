/*
 * Binds four views from the activity's layout to the activity's fields and sends taps on the send
 * and next views to its onClick method. bind finds each view by id with a required lookup, casts
 * it into its field, and adds a click listener to the two tappable views. unbind sets the same
 * four fields back to null.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class UpdatePhoneTwoActivity$$ViewBinder<T extends UpdatePhoneTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
    target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
    // The debouncing wrapper filters out rapid repeated taps before it calls onClick, so one tap
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'mVerifyCode'");
    target.mVerifyCode = finder.castView(view, R.id.verifyCode, "field 'mVerifyCode'");
  }

  /**
   * Clearing the fields releases the activity's references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.mTvPhone = null;
    target.mSend = null;
    target.mNext = null;
    target.mVerifyCode = null;
  }
}
