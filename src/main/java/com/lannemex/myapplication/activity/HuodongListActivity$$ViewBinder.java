/*
 * Connects the activity list screen's views to its fields and releases them. bind finds each
 * required view by id in source, casts it to the field's declared type and stores it on target,
 * and fails with the quoted field name if a view is absent. The search row also gets a click
 * listener that calls onViewClicked. unbind nulls the same five fields, and the activity's reply
 * handlers test mRefreshLayout for null to tell that the screen is gone.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class HuodongListActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.HuodongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.show, "field 'mShow'");
    target.mShow = finder.castView(view, R.id.show, "field 'mShow'");
    view = finder.findRequiredView(source, R.id.lay_search, "field 'mLaySearch' and method 'onViewClicked'");
    target.mLaySearch = finder.castView(view, R.id.lay_search, "field 'mLaySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mShow = null;
    target.mLaySearch = null;
    target.mRefreshLayout = null;
  }
}
