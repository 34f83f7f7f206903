/*
 * Connects the activity's annotated view fields to the views in its layout and routes clicks to
 * it. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. For lay1, lay2, lay3 and tv_baocun it also attaches a debouncing listener that forwards
 * the clicked view to target.onViewClicked. unbind clears the same ten fields.
 */
package com.lannemex.myapplication.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

/**
 * T is bounded to AddNewSkillActivity so bind can write that activity's package-private view
 * fields directly.
 */
public class AddNewSkillActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.AddNewSkillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView result is cast and stored before
    // the next lookup replaces it.
    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.lay1, "field 'mLay1' and method 'onViewClicked'");
    target.mLay1 = finder.castView(view, R.id.lay1, "field 'mLay1'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before clicking has
    // been re-enabled on the main thread, so a fast double tap on these views reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; onViewClicked tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay2, "field 'mLay2' and method 'onViewClicked'");
    target.mLay2 = finder.castView(view, R.id.lay2, "field 'mLay2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay3, "field 'mLay3' and method 'onViewClicked'");
    target.mLay3 = finder.castView(view, R.id.lay3, "field 'mLay3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.et_mingcheng, "field 'mEtMingcheng'");
    target.mEtMingcheng = finder.castView(view, R.id.et_mingcheng, "field 'mEtMingcheng'");
    view = finder.findRequiredView(source, R.id.et_bianhao, "field 'mEtBianhao'");
    target.mEtBianhao = finder.castView(view, R.id.et_bianhao, "field 'mEtBianhao'");
    view = finder.findRequiredView(source, R.id.tv_baocun, "field 'mTvBaocun' and method 'onViewClicked'");
    target.mTvBaocun = finder.castView(view, R.id.tv_baocun, "field 'mTvBaocun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to
    // their views.
    target.mRecyclerView = null;
    target.mLay1 = null;
    target.mLay2 = null;
    target.mLay3 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mEtMingcheng = null;
    target.mEtBianhao = null;
    target.mTvBaocun = null;
  }
}
