/*
 * Looks up the list screen's four views by id in source, casts each to its field's type and stores
 * it on the InformListActivity target, failing on a missing view. unbind sets the same four fields
 * back to null; the activity's network callbacks check mRefreshLayout for null to detect that the
 * screen has been left.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class InformListActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.InformListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mShow = null;
    target.mRefreshLayout = null;
  }
}
