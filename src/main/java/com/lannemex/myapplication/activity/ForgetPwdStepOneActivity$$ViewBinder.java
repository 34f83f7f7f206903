/*
 * Binds ForgetPwdStepOneActivity's phone field and Next button and routes Next clicks, debounced,
 * to onClick. unbind nulls both fields.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class ForgetPwdStepOneActivity$$ViewBinder<T extends ForgetPwdStepOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    // Setting a click listener makes Android mark the view clickable; the activity turns this off
    // again after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mNext = null;
  }
}
