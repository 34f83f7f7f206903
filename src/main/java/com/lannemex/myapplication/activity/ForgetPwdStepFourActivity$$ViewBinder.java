/*
 * Binds ForgetPwdStepFourActivity's login button and routes its clicks, debounced, to onClick;
 * unbind clears the single field.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class ForgetPwdStepFourActivity$$ViewBinder<T extends ForgetPwdStepFourActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_login, "field 'mLayLogin' and method 'onClick'");
    target.mLayLogin = finder.castView(view, R.id.lay_login, "field 'mLayLogin'");
    // The click's view is not passed on, because the activity's onClick takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLayLogin = null;
  }
}
