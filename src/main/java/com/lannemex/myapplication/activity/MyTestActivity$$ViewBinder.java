/*
 * Looks up the list, the refresh layout, the empty placeholder and the content frame of the
 * exam-record screen, and stores each in the activity's matching field. The finder fails if any id
 * is missing or has a different view type. unbind clears all four fields.
 */
package com.lannemex.myapplication.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;

public class MyTestActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.MyTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<BdSmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.<RelativeLayout>castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.show, "field 'mShow'");
    target.mShow = finder.<FrameLayout>castView(view, R.id.show, "field 'mShow'");
  }

  /**
   * After this the activity must not touch these views; nothing rebinds them here.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmpty = null;
    target.mShow = null;
  }
}
