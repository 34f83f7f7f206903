/*
 * Looks up each required view in the source by its resource id, casts it to the type of the
 * matching field, and stores it on the target activity. Four of them (lay_back, lay_search,
 * img_lajitong, iv_cha) also get a click listener that forwards the clicked view to
 * target.onViewClicked. The activity's view fields are only usable after bind has run. unbind sets
 * all thirteen fields back to null.
 */
package com.lannemex.myapplication.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.view.FlowLayout;

public class CourseSearchActivity$$ViewBinder<T extends CourseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder so each click listener is attached to the same view instance that was just
    // cast into the field.
    View view;
    // The string is the description used in the error raised when no view with this id exists,
    // naming both the field and the click method that need it.
    view = finder.findRequiredView(source, R.id.lay_back, "field 'mLayBack' and method 'onViewClicked'");
    target.mLayBack = finder.castView(view, R.id.lay_back, "field 'mLayBack'");
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on back or
    // search reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_search, "field 'mLaySearch' and method 'onViewClicked'");
    target.mLaySearch = finder.castView(view, R.id.lay_search, "field 'mLaySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one expression because the View itself
    // is not needed afterwards.
    target.mFlowLayout = finder.castView(finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'"), R.id.flowLayout, "field 'mFlowLayout'");
    target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.img_lajitong, "field 'mImgLajitong' and method 'onViewClicked'");
    target.mImgLajitong = finder.castView(view, R.id.img_lajitong, "field 'mImgLajitong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayNosearch = finder.castView(finder.findRequiredView(source, R.id.lay_nosearch, "field 'mLayNosearch'"), R.id.lay_nosearch, "field 'mLayNosearch'");
    target.mEmpty = finder.castView(finder.findRequiredView(source, R.id.empty, "field 'mEmpty'"), R.id.empty, "field 'mEmpty'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mShow = finder.castView(finder.findRequiredView(source, R.id.show, "field 'mShow'"), R.id.show, "field 'mShow'");
    target.mLayLishi = finder.castView(finder.findRequiredView(source, R.id.lay_lishi, "field 'mLayLishi'"), R.id.lay_lishi, "field 'mLayLishi'");
    view = finder.findRequiredView(source, R.id.iv_cha, "field 'mIvCha' and method 'onViewClicked'");
    target.mIvCha = finder.castView(view, R.id.iv_cha, "field 'mIvCha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * After this each bound field is null again; the click listeners set in bind stay attached to
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.mLayBack = null;
    target.mLaySearch = null;
    target.mFlowLayout = null;
    target.mEtContent = null;
    target.mScrollView = null;
    target.mImgLajitong = null;
    target.mLayNosearch = null;
    target.mEmpty = null;
    target.mRecyclerView = null;
    target.mShow = null;
    target.mLayLishi = null;
    target.mIvCha = null;
    target.mRefreshLayout = null;
  }
}
