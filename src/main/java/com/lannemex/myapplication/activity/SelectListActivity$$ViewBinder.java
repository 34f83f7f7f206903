/*
 * Wires the three RecyclerView fields of SelectListActivity to the views with ids recyclerView1 to
 * recyclerView3 found in the source, and nulls them again on unbind. findRequiredView fails when
 * an id is absent, naming the quoted field in its message, so the layout must hold all three
 * lists.
 */
package com.lannemex.myapplication.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class SelectListActivity$$ViewBinder<T extends SelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'mRecyclerView1'");
    target.mRecyclerView1 = finder.castView(view, R.id.recyclerView1, "field 'mRecyclerView1'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'mRecyclerView2'");
    target.mRecyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'mRecyclerView2'");
    view = finder.findRequiredView(source, R.id.recyclerView3, "field 'mRecyclerView3'");
    target.mRecyclerView3 = finder.castView(view, R.id.recyclerView3, "field 'mRecyclerView3'");
  }

  /**
   * Drops the view references; the three fields must not be used after this.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
  }
}
