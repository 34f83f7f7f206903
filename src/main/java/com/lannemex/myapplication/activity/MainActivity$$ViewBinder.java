/*
 * Looks up the recycler and refresh views by id in the given source, failing with the quoted field
 * description if either is missing, then casts them to the field types and assigns them to
 * MainActivity. unbind clears both fields again.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class MainActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
