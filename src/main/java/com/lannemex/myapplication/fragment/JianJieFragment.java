/*
 * Shows a course introduction. onCreateView inflates the layout, binds the views, reads a
 * serialized course-info bean from the arguments under the key "bean", configures the WebView, and
 * then fills the lecturer text, the lecturer description, the introduction HTML and the lecturer
 * photo. initView runs before initData so the WebView settings are in place for the first load.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.CouseDetailBean;
import com.lannemex.myapplication.view.CircleImageView;

/**
 * 功能：简介
 */

public class JianJieFragment extends Fragment {

	@Bind(R.id.tv_topic)
	TextView mTvTopic;
	@Bind(R.id.tv_jiangshi)
	TextView mTvJiangshi;
	@Bind(R.id.tv_introduce)
	TextView mTvIntroduce;
	@Bind(R.id.webview)
	WebView mWebview;
	@Bind(R.id.head)
	CircleImageView mHead;
	private Context mContext;
	private CouseDetailBean.CurrInfoBean entity = null;
	private WebSettings webSettings = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jianjie_fragment_layout, container, false);
		ButterKnife.bind(this, view);
		mContext = getActivity();
		// Precondition: whoever creates the fragment has put a CurrInfoBean under "bean"; initData
		// reads its getters with no fallback.
		entity = (CouseDetailBean.CurrInfoBean) getArguments().getSerializable("bean");
		initView();
		initData();
		return view;
	}

	private void initData() {
		mTvJiangshi.setText("讲师-" + entity.getLecturer());
		mTvIntroduce.setText(entity.getLecturerDesc());
		// The base URL and history URL are null; the introduction body is first wrapped by
		// getHtmlData so that its images fit the screen width.
		mWebview.loadDataWithBaseURL(null, getHtmlData(entity.getIntroduce()), "text/html", "utf-8", null);

		// Glide ties the request to this fragment's lifecycle, and the bundled teacher image is
		// shown if the photo fails to load.
		Glide.with(this)
				.load(entity.getPhoto())
				.error(R.drawable.img_teacher)
				.into(mHead);
	}

	/**
	 * Wraps an HTML body in a full document. Its viewport meta fixes the width to the device and
	 * disables user scaling, and its CSS caps every img at 100% width with auto height, so wide
	 * images do not overflow. For example, "<p>x</p>" becomes head + "<p>x</p>" +
	 * "</body></html>", and a null body is concatenated as the text "null".
	 */
	private String getHtmlData(String bodyHTML) {
		String head = "<html>" +
				"<head>" +
				"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
				"<style>img{max-width:100% !important; width:auto; height:auto;}</style>" +
				"</head>" +
				"<body style:'height:auto;max-width: 100%; width:auto;'>";
		return head + bodyHTML + "</body></html>";
	}

	private void initView() {
		// Wide viewport and overview mode are off so the page lays out at device width, matching
		// the viewport meta in getHtmlData. Text zoom is pinned at 100% so the system font size
		// does not rescale the page.
		webSettings = mWebview.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextZoom(100);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		/** 解决缓存问题 */
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存，只从网络获取数据.
		//清理缓存
		mWebview.clearCache(true);
		mWebview.clearFormData();
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(false);
		// 不支持缩放
		webSettings.setSupportZoom(false);
		// 不显示缩放工具
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDisplayZoomControls(false);
		webSettings.setLoadsImagesAutomatically(true);
		//设置默认编码
		webSettings.setDefaultTextEncodingName("utf-8");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields once the view is gone, pairing with the bind in
		// onCreateView.
		ButterKnife.unbind(this);
	}
}
