/*
 * Connects OrderFragmentYes's four view fields to views in the inflated layout and releases them
 * again. bind looks up each id in source with findRequiredView, which fails with the quoted field
 * description when the id is absent, then casts the view to the field's type; unbind sets the same
 * four fields back to null.
 */
package com.lannemex.myapplication.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class OrderFragmentYes$$ViewBinder<T extends OrderFragmentYes> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmpty = null;
    target.mShow = null;
  }
}
