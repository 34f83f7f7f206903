/*
 * Shows a class's introduce HTML in a WebView. onCreateView binds the view and takes the
 * ClassInfoBean.DataBean stored under "bean" in the arguments. It then configures the WebView in
 * initView and loads the wrapped HTML in initData, so the settings are in place before the load.
 */
package com.lannemex.myapplication.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.ClassInfoBean;

public class ClassJianJieFragment extends Fragment {
    @Bind(R.id.webview)
    WebView mWebview;
    private Context mContext;
    private ClassInfoBean.DataBean entity=null;
    private WebSettings webSettings=null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classjianjie_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // getArguments() must hold a serializable under "bean"; without it, entity is null and
        // initData throws.
        entity = (ClassInfoBean.DataBean) getArguments().getSerializable("bean");
        initView();
        initData();
        return view;
    }
    private void initData() {
        // A null base URL makes relative links and images in the HTML resolve against about:blank,
        // so only absolute addresses load.
        mWebview.loadDataWithBaseURL(null,getHtmlData(entity.getIntroduce()), "text/html", "utf-8", null);
    }
    private String getHtmlData(String bodyHTML) {
        // The head fixes the viewport to the device width with user scaling off and caps every
        // image at 100% width, so large pictures shrink to fit the screen. bodyHTML is inserted
        // unchanged, and a null body becomes the text null.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width:100% !important; width:auto; height:auto;}</style></head><body style:'height:auto;max-width: 100%; width:auto;'>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    private void initView() {
        webSettings=mWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with clearCache and clearFormData, this keeps anything from earlier loads from
        // being reused.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.clearCache(true);//清除缓存
        mWebview.clearFormData();//清除表单数据
        // Wide viewport, overview mode and zoom are all off, so the page lays out at the WebView's
        // width as the meta viewport asks.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
