/*
 * Binds the single login view of the final registration screen into ZhuceActivityStep4 and routes
 * its clicks, through a debouncing listener, to a no-argument onClick; unbind clears the field.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class ZhuceActivityStep4$$ViewBinder<T extends ZhuceActivityStep4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_login, "field 'mLayLogin' and method 'onClick'");
    target.mLayLogin = finder.castView(view, R.id.lay_login, "field 'mLayLogin'");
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
