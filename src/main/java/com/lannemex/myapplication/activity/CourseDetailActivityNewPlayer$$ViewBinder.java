/*
 * Binds the course-detail activity's layout views to its fields by resource id, and sends clicks
 * from the three tab buttons, the buy area and the test area to the one handler, onViewClicked.
 * bind looks up each view in the source, casts it to the field's declared type and assigns it
 * directly. An id missing from the layout, or a view of the wrong type, fails at bind time, so
 * layout and fields must agree. The quoted strings are only used to describe a binding when that
 * failure is reported. unbind clears every field that bind assigned.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.video.views.CoverVideoPlayerView;

/**
 * Generic over T so that subclasses of the activity reuse these bindings; the target's fields are
 * written directly, so they cannot be private.
 */
public class CourseDetailActivityNewPlayer$$ViewBinder<T extends CourseDetailActivityNewPlayer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused: each clickable view is found once, stored in its field and then given
    // its listener, so the field and the listener refer to the same view instance.
    View view;
    view = finder.findRequiredView(source, R.id.rb_1, "field 'mRb1' and method 'onViewClicked'");
    target.mRb1 = finder.castView(view, R.id.rb_1, "field 'mRb1'");
    // ButterKnife's debouncing listener collapses rapid repeated clicks into a single doClick, so
    // a double tap on a tab calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_2, "field 'mRb2' and method 'onViewClicked'");
    target.mRb2 = finder.castView(view, R.id.rb_2, "field 'mRb2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_3, "field 'mRb3' and method 'onViewClicked'");
    target.mRb3 = finder.castView(view, R.id.rb_3, "field 'mRb3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found, cast and assigned in a single expression; the local
    // view is not needed for them.
    target.mRgTabs = finder.castView(finder.findRequiredView(source, R.id.rg_tabs, "field 'mRgTabs'"), R.id.rg_tabs, "field 'mRgTabs'");
    target.mIv1 = finder.castView(finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'"), R.id.iv_1, "field 'mIv1'");
    target.mIv2 = finder.castView(finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'"), R.id.iv_2, "field 'mIv2'");
    target.mIv3 = finder.castView(finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'"), R.id.iv_3, "field 'mIv3'");
    target.mContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mTvTopic = finder.castView(finder.findRequiredView(source, R.id.tv_topic, "field 'mTvTopic'"), R.id.tv_topic, "field 'mTvTopic'");
    target.mTvJiangshi = finder.castView(finder.findRequiredView(source, R.id.tv_jiangshi, "field 'mTvJiangshi'"), R.id.tv_jiangshi, "field 'mTvJiangshi'");
    target.mIvBixiu2 = finder.castView(finder.findRequiredView(source, R.id.iv_bixiu_2, "field 'mIvBixiu2'"), R.id.iv_bixiu_2, "field 'mIvBixiu2'");
    target.mLayBottom = finder.castView(finder.findRequiredView(source, R.id.lay_bottom, "field 'mLayBottom'"), R.id.lay_bottom, "field 'mLayBottom'");
    target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mTvRenminbi = finder.castView(finder.findRequiredView(source, R.id.tv_renminbi, "field 'mTvRenminbi'"), R.id.tv_renminbi, "field 'mTvRenminbi'");
    target.mTvBuy = finder.castView(finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy'"), R.id.tv_buy, "field 'mTvBuy'");
    // The buy area gets a field as well as a listener; the activity toggles its clickability and
    // background after loading the course.
    view = finder.findRequiredView(source, R.id.lay_buy, "field 'mLayBuy' and method 'onViewClicked'");
    target.mLayBuy = finder.castView(view, R.id.lay_buy, "field 'mLayBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCvVideoView = finder.castView(finder.findRequiredView(source, R.id.cv_video_view, "field 'mCvVideoView'"), R.id.cv_video_view, "field 'mCvVideoView'");
    // lay_test is bound only for its click handler and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.lay_test, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the listeners stay attached
    // to the views themselves.
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRgTabs = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mContent = null;
    target.mTvTopic = null;
    target.mTvJiangshi = null;
    target.mIvBixiu2 = null;
    target.mLayBottom = null;
    target.mTvPrice = null;
    target.mTvRenminbi = null;
    target.mTvBuy = null;
    target.mLayBuy = null;
    target.mCvVideoView = null;
  }
}
