/*
 * Binds four view fields of MyCollectActivity by id when ButterKnife.bind runs, and clears them
 * again in unbind.
 */
package com.lannemex.myapplication.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing, and castView
    // casts to the field's declared type. Renaming an id or changing a view type in the layout
    // therefore breaks binding.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.show, "field 'mShow'");
    target.mShow = finder.castView(view, R.id.show, "field 'mShow'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are nulled; the views themselves are left as they are.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmpty = null;
    target.mShow = null;
  }
}
