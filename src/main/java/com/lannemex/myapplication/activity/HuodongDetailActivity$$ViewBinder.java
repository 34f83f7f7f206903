/*
 * Binds a HuodongDetailActivity to its inflated layout. bind looks up each view by id, casts it to
 * the type of the matching target field and stores it there. The lookups are required, so a layout
 * missing one of these ids fails during binding rather than leaving a field null. The bottom bar
 * also gets a debouncing click listener that calls the activity's no-argument onClick, and unbind
 * sets every bound field back to null.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class HuodongDetailActivity$$ViewBinder<T extends HuodongDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTvTitle'"), R.id.title, "field 'mTvTitle'");
    target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvActTime = finder.castView(finder.findRequiredView(source, R.id.tv_act_time, "field 'mTvActTime'"), R.id.tv_act_time, "field 'mTvActTime'");
    target.mTvActAddress = finder.castView(finder.findRequiredView(source, R.id.tv_act_address, "field 'mTvActAddress'"), R.id.tv_act_address, "field 'mTvActAddress'");
    target.mTvActDeadLine = finder.castView(finder.findRequiredView(source, R.id.tv_act_deadLine, "field 'mTvActDeadLine'"), R.id.tv_act_deadLine, "field 'mTvActDeadLine'");
    target.mTvActPhone = finder.castView(finder.findRequiredView(source, R.id.tv_act_phone, "field 'mTvActPhone'"), R.id.tv_act_phone, "field 'mTvActPhone'");
    target.mTvAlready = finder.castView(finder.findRequiredView(source, R.id.tv_already, "field 'mTvAlready'"), R.id.tv_already, "field 'mTvAlready'");
    target.mTvAll = finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'"), R.id.tv_all, "field 'mTvAll'");
    // The bottom bar is looked up once and kept in view, so the same instance receives both the
    // field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.lay_bottom, "field 'mLayBottom' and method 'onClick'");
    target.mLayBottom = finder.castView(view, R.id.lay_bottom, "field 'mLayBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // mOk gets no listener of its own here; only the bottom bar triggers onClick.
    target.mOk = finder.castView(finder.findRequiredView(source, R.id.ok, "field 'mOk'"), R.id.ok, "field 'mOk'");
    target.mWebview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebview'"), R.id.webview, "field 'mWebview'");
    target.mIvStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'"), R.id.iv_status, "field 'mIvStatus'");
  }

  /**
   * Clearing all twelve fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvActTime = null;
    target.mTvActAddress = null;
    target.mTvActDeadLine = null;
    target.mTvActPhone = null;
    target.mTvAlready = null;
    target.mTvAll = null;
    target.mLayBottom = null;
    target.mOk = null;
    target.mWebview = null;
    target.mIvStatus = null;
  }
}
