/*
 * Connects the settings screen's layout views to ShezhiActivity's fields and sends clicks to its
 * onViewClicked. bind looks up each id in source and casts it into the matching field. For the
 * four clickable rows (lay_phone, lay_mima, lay_login_out, lay_zhuxiao), it also attaches a
 * listener that passes the clicked view on, so onViewClicked can switch on the view's id. unbind
 * clears the same nine fields, so bind must run before the activity touches any of them.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.view.SwitchView;

public class ShezhiActivity$$ViewBinder<T extends ShezhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so a
    // layout lacking any of these views stops binding at that lookup instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.et_nicheng, "field 'mEtNicheng'");
    target.mEtNicheng = finder.castView(view, R.id.et_nicheng, "field 'mEtNicheng'");
    view = finder.findRequiredView(source, R.id.lay_phone, "field 'mLayPhone' and method 'onViewClicked'");
    target.mLayPhone = finder.castView(view, R.id.lay_phone, "field 'mLayPhone'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick. Every row forwards to
    // the same target method, and the clicked view tells it which row was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_mima, "field 'mLayMima' and method 'onViewClicked'");
    target.mLayMima = finder.castView(view, R.id.lay_mima, "field 'mLayMima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_danwei, "field 'mEtDanwei'");
    target.mEtDanwei = finder.castView(view, R.id.et_danwei, "field 'mEtDanwei'");
    view = finder.findRequiredView(source, R.id.sb_yingyan, "field 'mSbYingyan'");
    target.mSbYingyan = finder.castView(view, R.id.sb_yingyan, "field 'mSbYingyan'");
    view = finder.findRequiredView(source, R.id.lay_login_out, "field 'mLayLoginOut' and method 'onViewClicked'");
    target.mLayLoginOut = finder.castView(view, R.id.lay_login_out, "field 'mLayLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.txt_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.lay_zhuxiao, "field 'mLayZhuXiao' and method 'onViewClicked'");
    target.mLayZhuXiao = finder.castView(view, R.id.lay_zhuxiao, "field 'mLayZhuXiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the bound views, so any later access
    // to them reads null.
    target.mEtNicheng = null;
    target.mLayPhone = null;
    target.mLayMima = null;
    target.mEtDanwei = null;
    target.mSbYingyan = null;
    target.mLayLoginOut = null;
    target.mTvPhone = null;
    target.mTxtName = null;
    target.mLayZhuXiao = null;
  }
}
