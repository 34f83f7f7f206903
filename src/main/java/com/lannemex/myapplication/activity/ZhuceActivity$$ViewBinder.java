/*
 * ButterKnife binder for ZhuceActivity: bind looks up and casts the phone field, the next button
 * and the tip text, and routes clicks on next to target.onClick; unbind sets the three fields back
 * to null.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class ZhuceActivity$$ViewBinder<T extends ZhuceActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    // ButterKnife's debouncing listener drops a repeat click that fires before the first one has
    // been handled, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPhoneTip = finder.castView(finder.findRequiredView(source, R.id.phone_tip, "field 'mPhoneTip'"), R.id.phone_tip, "field 'mPhoneTip'");
  }

  public void unbind(T target) {
    target.mEtPhone = null;
    target.mNext = null;
    target.mPhoneTip = null;
  }
}
