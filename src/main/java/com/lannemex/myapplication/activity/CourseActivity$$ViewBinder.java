/*
 * Connects CourseActivity's layout to its fields and click handling. bind looks up each required
 * view in source by id, casts it into the matching field and attaches a debounced click listener
 * that forwards to onViewClicked; unbind clears the fields again. The lay_all, lay_search and
 * img_more views all share the one handler, which tells them apart by view id, and img_more gets a
 * listener but no field.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class CourseActivity$$ViewBinder<T extends CourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.lay_all, "field 'mLayAll' and method 'onViewClicked'");
    target.mLayAll = finder.castView(view, R.id.lay_all, "field 'mLayAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpinnerInputTv = finder.castView(finder.findRequiredView(source, R.id.spinner_input_tv, "field 'mSpinnerInputTv'"), R.id.spinner_input_tv, "field 'mSpinnerInputTv'");
    view = finder.findRequiredView(source, R.id.lay_search, "field 'mLaySearch' and method 'onViewClicked'");
    target.mLaySearch = finder.castView(view, R.id.lay_search, "field 'mLaySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMsgViewPager = finder.castView(finder.findRequiredView(source, R.id.msg_ViewPager, "field 'mMsgViewPager'"), R.id.msg_ViewPager, "field 'mMsgViewPager'");
    view = finder.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mLayAll = null;
    target.mSpinnerInputTv = null;
    target.mLaySearch = null;
    target.mMsgViewPager = null;
  }
}
