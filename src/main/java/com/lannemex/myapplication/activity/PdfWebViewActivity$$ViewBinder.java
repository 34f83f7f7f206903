/*
 * Looks up the title text, the web view, the PDF view, the message text and the empty placeholder
 * of the document screen, and stores each in the activity's matching field. The finder fails if
 * any id is missing or has a different view type. unbind clears all five fields so the views are
 * no longer referenced.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.lannemex.myapplication.R;

public class PdfWebViewActivity$$ViewBinder<T extends com.lannemex.myapplication.activity.PdfWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.pdfView, "field 'mPdfView'");
    target.mPdfView = finder.<PDFView>castView(view, R.id.pdfView, "field 'mPdfView'");
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.<TextView>castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.<RelativeLayout>castView(view, R.id.empty, "field 'mEmpty'");
  }

  /**
   * The activity must not use these fields after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mWebView = null;
    target.mPdfView = null;
    target.mTv = null;
    target.mEmpty = null;
  }
}
