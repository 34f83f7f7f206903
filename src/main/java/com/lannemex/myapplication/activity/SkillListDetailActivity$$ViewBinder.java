/*
 * Binds the skill-certificate detail screen's views into the activity's fields by resource id, and
 * clears them again. bind looks up each required view in the given source and casts it to the
 * field's declared type. unbind nulls the same nine fields so the activity stops holding the view
 * tree.
 */
package com.lannemex.myapplication.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class SkillListDetailActivity$$ViewBinder<T extends SkillListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails at bind time instead of
   * leaving a null field for later code to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    // castView returns the view typed to the field, so a RecyclerView field gets the recyclerView
    // id's view without an explicit cast here.
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.lay1, "field 'mLay1'");
    target.mLay1 = finder.castView(view, R.id.lay1, "field 'mLay1'");
    view = finder.findRequiredView(source, R.id.lay2, "field 'mLay2'");
    target.mLay2 = finder.castView(view, R.id.lay2, "field 'mLay2'");
    view = finder.findRequiredView(source, R.id.lay3, "field 'mLay3'");
    target.mLay3 = finder.castView(view, R.id.lay3, "field 'mLay3'");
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
  }

  /**
   * Only the fields are cleared; nothing is detached from the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mLay1 = null;
    target.mLay2 = null;
    target.mLay3 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mEtMingcheng = null;
    target.mEtBianhao = null;
  }
}
