/*
 * Binds ShanpingActivity's roundbar and appstart_img views to mRoundbar and mAppstartImg, and
 * routes clicks on the round bar to target.onClick() through a DebouncingOnClickListener, which
 * ignores a click that follows another too closely. unbind only nulls the two fields; the click
 * listener stays set on the view.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.view.RoundProgressBar;

public class ShanpingActivity$$ViewBinder<T extends ShanpingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.roundbar, "field 'mRoundbar' and method 'onClick'");
    target.mRoundbar = finder.castView(view, R.id.roundbar, "field 'mRoundbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.appstart_img, "field 'mAppstartImg'");
    target.mAppstartImg = finder.castView(view, R.id.appstart_img, "field 'mAppstartImg'");
  }

  @Override public void unbind(T target) {
    target.mRoundbar = null;
    target.mAppstartImg = null;
  }
}
