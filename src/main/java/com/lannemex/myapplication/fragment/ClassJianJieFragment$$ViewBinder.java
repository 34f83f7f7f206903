/*
 * Binds the webview view into ClassJianJieFragment's mWebview, throwing if the layout lacks it;
 * unbind sets the field back to null.
 */
package com.lannemex.myapplication.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class ClassJianJieFragment$$ViewBinder<T extends ClassJianJieFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  @Override public void unbind(T target) {
    target.mWebview = null;
  }
}
