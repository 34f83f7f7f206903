/*
 * Wires CourseSelectResultActivity's bound fields to views found by id in the given source, and
 * sends clicks on img_more and lay_search to the activity's onViewClicked. bind fills all eight
 * fields and must run before any of them is read. unbind sets the same eight fields back to null.
 * The activity's network callbacks rely on that null to tell that the screen's views are gone.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class CourseSelectResultActivity$$ViewBinder<T extends CourseSelectResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, naming the quoted field in the message,
    // so every id listed here must exist in the layout; castView then casts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.show, "field 'mShow'");
    target.mShow = finder.castView(view, R.id.show, "field 'mShow'");
    view = finder.findRequiredView(source, R.id.img_more, "field 'mImgMore' and method 'onViewClicked'");
    target.mImgMore = finder.castView(view, R.id.img_more, "field 'mImgMore'");
    // DebouncingOnClickListener drops clicks that come in quick succession; both clickable views
    // hand themselves to the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.lay_search, "field 'mLaySearch' and method 'onViewClicked'");
    target.mLaySearch = finder.castView(view, R.id.lay_search, "field 'mLaySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling mRefreshLayout here is what the activity's response and error callbacks test, so a
    // late network reply after unbinding does nothing.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmpty = null;
    target.mShow = null;
    target.mImgMore = null;
    target.mFlowLayout = null;
    target.mTvName = null;
    target.mLaySearch = null;
  }
}
