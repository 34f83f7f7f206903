/*
 * Binds UpdatePhoneOneActivity's phone field and next button to the layout, and routes next clicks
 * through a debouncing listener to the no-argument target.onClick. unbind nulls both fields.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class UpdatePhoneOneActivity$$ViewBinder<T extends UpdatePhoneOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The handler takes no View, so the clicked view is not passed along and onClick looks the
        // button up again itself.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mNext = null;
  }
}
