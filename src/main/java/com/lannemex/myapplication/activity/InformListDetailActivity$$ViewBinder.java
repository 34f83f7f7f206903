/*
 * Copies the four views of the news detail layout into InformListDetailActivity's fields and
 * clears them again. bind looks up each id in source through the Finder, which reports an error
 * quoting the field when a view is absent, then casts the view to the field's type. unbind nulls
 * the same four fields so the target no longer holds its views.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class InformListDetailActivity$$ViewBinder<T extends InformListDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_topic, "field 'mTvTopic'");
        target.mTvTopic = finder.castView(view, R.id.tv_topic, "field 'mTvTopic'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
        target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        // mWebview is bound here like the text views, so it must exist before the activity reads
        // its settings in initView.
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTopic = null;
        target.mTvCategory = null;
        target.mTvTime = null;
        target.mWebview = null;
    }
}
