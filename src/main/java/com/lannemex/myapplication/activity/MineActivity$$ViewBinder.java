/*
 * Connects MineActivity's annotated fields and click handler to the inflated layout. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. Clickable views also get a DebouncingOnClickListener that forwards the clicked view to
 * onViewClicked(View). unbind runs after bind and clears the same fields, so the activity no
 * longer holds the views.
 */
package com.lannemex.myapplication.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

/**
 * T is bounded by MineActivity, and this class sits in the same package, so it can reach the
 * package-private fields and both onViewClicked overloads directly.
 */
public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every id that needs both a field and a listener, so each listener is
    // attached to the view found just before it.
    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing
    // from the layout, so a renamed or removed id breaks bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2' and method 'onViewClicked'");
    // castView checks the found view against the field's type and reports the same kind of
    // description if they do not match.
    target.mRl2 = finder.castView(view, R.id.rl_2, "field 'mRl2'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap on a row opens one
    // screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in a single expression because they need no
    // listener.
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvZhenghsu = finder.castView(finder.findRequiredView(source, R.id.tv_zhenghsu, "field 'mTvZhenghsu'"), R.id.tv_zhenghsu, "field 'mTvZhenghsu'");
    view = finder.findRequiredView(source, R.id.lay_setting, "field 'mLaySetting' and method 'onViewClicked'");
    target.mLaySetting = finder.castView(view, R.id.lay_setting, "field 'mLaySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_xuexi, "field 'mLayXuexi' and method 'onViewClicked'");
    target.mLayXuexi = finder.castView(view, R.id.lay_xuexi, "field 'mLayXuexi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_shoucang, "field 'mLayShoucang' and method 'onViewClicked'");
    target.mLayShoucang = finder.castView(view, R.id.lay_shoucang, "field 'mLayShoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_dingdan, "field 'mLayDingdan' and method 'onViewClicked'");
    target.mLayDingdan = finder.castView(view, R.id.lay_dingdan, "field 'mLayDingdan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_qingchu, "field 'mLayQingchu' and method 'onViewClicked'");
    target.mLayQingchu = finder.castView(view, R.id.lay_qingchu, "field 'mLayQingchu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_xieyi, "field 'mLayXieyi' and method 'onViewClicked'");
    target.mLayXieyi = finder.castView(view, R.id.lay_xieyi, "field 'mLayXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_guanyu, "field 'mLayGuanyu' and method 'onViewClicked'");
    target.mLayGuanyu = finder.castView(view, R.id.lay_guanyu, "field 'mLayGuanyu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCache = finder.castView(finder.findRequiredView(source, R.id.tv_cache, "field 'mTvCache'"), R.id.tv_cache, "field 'mTvCache'");
    // lay_kaoshi is bound to both handler overloads, so each tap calls onViewClicked(View) first
    // and then the no-argument onViewClicked().
    view = finder.findRequiredView(source, R.id.lay_kaoshi, "field 'mLayKaoshi', method 'onViewClicked', and method 'onViewClicked'");
    target.mLayKaoshi = finder.castView(view, R.id.lay_kaoshi, "field 'mLayKaoshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.lay_yinsi, "field 'mLayYinsi' and method 'onViewClicked'");
    target.mLayYinsi = finder.castView(view, R.id.lay_yinsi, "field 'mLayYinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_class, "field 'mLayClass' and method 'onViewClicked'");
    target.mLayClass = finder.castView(view, R.id.lay_class, "field 'mLayClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_login_out gets a listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.lay_login_out, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRl2 = null;
    target.mTvName = null;
    target.mTvZhenghsu = null;
    target.mLaySetting = null;
    target.mLayXuexi = null;
    target.mLayShoucang = null;
    target.mLayDingdan = null;
    target.mLayQingchu = null;
    target.mLayXieyi = null;
    target.mLayGuanyu = null;
    target.mTvCache = null;
    target.mLayKaoshi = null;
    target.mRecyclerView = null;
    target.mLayYinsi = null;
    target.mLayClass = null;
  }
}
