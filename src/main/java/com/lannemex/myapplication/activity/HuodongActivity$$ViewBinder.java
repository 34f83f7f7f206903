/*
 * Binds a HuodongActivity to its layout. bind looks up the search row and the pager by id, stores
 * them in the target's fields and sends search-row clicks to onViewClicked. unbind clears both
 * fields.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class HuodongActivity$$ViewBinder<T extends HuodongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_search, "field 'mLaySearch' and method 'onViewClicked'");
    target.mLaySearch = finder.castView(view, R.id.lay_search, "field 'mLaySearch'");
    // The debouncing listener passes the clicked view on, so onViewClicked can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMsgViewPager = finder.castView(finder.findRequiredView(source, R.id.msg_ViewPager, "field 'mMsgViewPager'"), R.id.msg_ViewPager, "field 'mMsgViewPager'");
  }

  @Override public void unbind(T target) {
    target.mLaySearch = null;
    target.mMsgViewPager = null;
  }
}
