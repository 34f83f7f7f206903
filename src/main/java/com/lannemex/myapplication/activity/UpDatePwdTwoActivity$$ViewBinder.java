/*
 * Wires UpDatePwdTwoActivity's view fields and its click handler to the inflated layout. bind
 * looks up each view by id in the source, casts it to the field's type and stores it on the
 * target, and sends clicks on the eye toggle and the next button to target.onClick. unbind nulls
 * the same six fields so the target no longer holds the views.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class UpDatePwdTwoActivity$$ViewBinder<T extends UpDatePwdTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every one
    // of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.eye, "field 'mEye'");
    target.mEye = finder.castView(view, R.id.eye, "field 'mEye'");
    view = finder.findRequiredView(source, R.id.lay_eye, "field 'mLayEye' and method 'onClick'");
    target.mLayEye = finder.castView(view, R.id.lay_eye, "field 'mLayEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_1, "field 'mV1'");
    target.mV1 = view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mPwd = null;
    target.mEye = null;
    target.mLayEye = null;
    target.mV1 = null;
    target.mNext = null;
  }
}
