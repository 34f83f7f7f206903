/*
 * Wires the four views of the second registration screen into ZhuceActivityStep2's fields by
 * resource id. Clicks on the send and next views go to its single onClick, which tells them apart
 * by view id. bind must run before the activity touches these fields, and unbind sets them back to
 * null, which is why the activity's countdown checks mSend for null.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class ZhuceActivityStep2$$ViewBinder<T extends ZhuceActivityStep2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the layout lacks this
    // id, so a renamed id shows up here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
    target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
    // Both listeners pass the clicked view itself, so onClick can switch on its id.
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

  @Override public void unbind(T target) {
    target.mTvPhone = null;
    target.mSend = null;
    target.mNext = null;
    target.mVerifyCode = null;
  }
}
