/*
 * Binds ClassFragment's four views by id: recyclerView, empty, show and refreshLayout go into
 * mRecyclerView, mEmpty, mShow and mRefreshLayout. Each lookup throws if its view is absent, and
 * no click handlers are attached. unbind nulls all four, and the fragment's network callbacks test
 * mRefreshLayout for null to detect a destroyed view.
 */
package com.lannemex.myapplication.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class ClassFragment$$ViewBinder<T extends ClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.show, "field 'mShow'");
    target.mShow = finder.castView(view, R.id.show, "field 'mShow'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mShow = null;
    target.mRefreshLayout = null;
  }
}
