/*
 * Looks up each of five required views in the inflated source by resource id, casts it to the
 * declared type of the matching JianJieFragment field and stores it there. unbind clears the same
 * five fields. JianJieFragment reaches bind through ButterKnife.bind in onCreateView and unbind
 * through ButterKnife.unbind in onDestroyView.
 */
package com.lannemex.myapplication.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.view.CircleImageView;

public class JianJieFragment$$ViewBinder<T extends com.lannemex.myapplication.fragment.JianJieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field if the layout lacks
    // this id, so every id below must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'mTvTopic'");
    target.mTvTopic = finder.castView(view, R.id.tv_topic, "field 'mTvTopic'");
    view = finder.findRequiredView(source, R.id.tv_jiangshi, "field 'mTvJiangshi'");
    target.mTvJiangshi = finder.castView(view, R.id.tv_jiangshi, "field 'mTvJiangshi'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.head, "field 'mHead'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // itself lives on.
    target.mTvTopic = null;
    target.mTvJiangshi = null;
    target.mTvIntroduce = null;
    target.mWebview = null;
    target.mHead = null;
  }
}
