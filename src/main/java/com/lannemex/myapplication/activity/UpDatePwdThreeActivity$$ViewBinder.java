/*
 * Binds the final password-change screen's login button and forwards its clicks to the activity's
 * no-argument onClick; unbind clears the field.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class UpDatePwdThreeActivity$$ViewBinder<T extends UpDatePwdThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_login, "field 'mLayLogin' and method 'onClick'");
    target.mLayLogin = finder.castView(view, R.id.lay_login, "field 'mLayLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The activity's onClick takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLayLogin = null;
  }
}
