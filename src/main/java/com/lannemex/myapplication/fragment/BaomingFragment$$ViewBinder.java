/*
 * Connects a BaomingFragment to its inflated layout. bind looks up bt_exit and bt_continue, stores
 * them in mBtExit and mBtContinue, and sends clicks on either one to the fragment's onClick with
 * the clicked view, which then tells them apart by id. unbind clears both fields.
 */
package com.lannemex.myapplication.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class BaomingFragment$$ViewBinder<T extends BaomingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id; the string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'mBtExit' and method 'onClick'");
    target.mBtExit = finder.castView(view, R.id.bt_exit, "field 'mBtExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_continue, "field 'mBtContinue' and method 'onClick'");
    target.mBtContinue = finder.castView(view, R.id.bt_continue, "field 'mBtContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtExit = null;
    target.mBtContinue = null;
  }
}
