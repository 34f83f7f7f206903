/*
 * ButterKnife binder for WebViewActivity: bind looks up the required webView view, casts it and
 * stores it in mWebview, and unbind sets that field back to null.
 */
package com.lannemex.myapplication.activity;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWebview = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebview'"), R.id.webView, "field 'mWebview'");
  }

  public void unbind(T target) {
    target.mWebview = null;
  }
}
