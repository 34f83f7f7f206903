/*
 * Connects a BottomDialogFragment to its inflated layout. bind finds lay_weixin and lay_zhifubao,
 * stores them in mLayWeixin and mLayZhifubao, and forwards clicks on either one to onViewClicked
 * with the clicked view so it can branch on the id. unbind sets both fields back to null.
 */
package com.lannemex.myapplication.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class BottomDialogFragment$$ViewBinder<T extends BottomDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_weixin, "field 'mLayWeixin' and method 'onViewClicked'");
    target.mLayWeixin = finder.castView(view, R.id.lay_weixin, "field 'mLayWeixin'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_zhifubao, "field 'mLayZhifubao' and method 'onViewClicked'");
    target.mLayZhifubao = finder.castView(view, R.id.lay_zhifubao, "field 'mLayZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLayWeixin = null;
    target.mLayZhifubao = null;
  }
}
