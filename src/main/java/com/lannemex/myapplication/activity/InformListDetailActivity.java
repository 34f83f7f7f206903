/*
 * Shows one news item fetched by its id. initNativeView binds the views, reads the item id from
 * the starting Intent, configures the WebView and then calls notifyChangeView, which requests the
 * item. When the reply's result code is 0, the callback writes title, category and publish time
 * into the text views and loads the item's HTML into the WebView. Binding must happen first,
 * because initView and the callback both use the bound fields.
 */
package com.lannemex.myapplication.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.InformDetailEntity;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.Util;

import rx.functions.Action1;

public class InformListDetailActivity extends BaseActivity {


    @Bind(R.id.tv_topic)
    TextView mTvTopic;
    @Bind(R.id.tv_category)
    TextView mTvCategory;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.webview)
    WebView mWebview;

    private WebSettings webSettings = null;

    /**
     * Replaced in initNativeView by the "informUUID" Intent extra; getStringExtra returns null
     * when the Intent carries no such extra.
     */
    private String informUUID = "";
    private InformDetailEntity.InformBean infoBean = null;
    private String title = "";

    @Override
    protected View getContentViewId() {
        // Inflated with no parent view, so the returned root carries no parent layout parameters
        // and is attached by the caller.
        return LayoutInflater.from(this).inflate(R.layout.activity_inform_list_detail, null);
    }

    @Override
    protected void initNativeView() {
        // Must run before initView and any reply callback, since both dereference the bound
        // fields.
        ButterKnife.bind(this);
        Util.initBlackStatusBar(getWindow(), this);

        setBaseTitleColor(R.color.c33);
        setRootColor(R.color.white);

        informUUID = getIntent().getStringExtra("informUUID");


        initView();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        // Each call issues a fresh request, so calling it again reloads the item and overwrites
        // the shown views.
        initData();
    }

    @Override
    protected CharSequence getTopTitle() {
        return "新闻资讯详情";
    }

    private void initData() {

        HttpInterface.getInstance().getInform(informUUID, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject object) {
                InformDetailEntity entity = new Gson().fromJson(object, InformDetailEntity.class);
                // Any other result code leaves the views as they were.
                if (entity.getResult_code() == 0) {
                    infoBean = entity.getInform();
                    // The stylesheet link is appended after the content so the bundled normal.css
                    // from the app assets styles the item; the base URL is about:blank and the
                    // data is read as UTF-8 HTML.
                    mWebview.loadDataWithBaseURL("about:blank", infoBean.getContent() + "<link rel=\"stylesheet\" href=\"file:///android_asset/css/normal.css\"/>", "text/html", "utf-8", null);

                    mTvTopic.setText(infoBean.getTitle());
                    mTvCategory.setText(infoBean.getCategoryName());
                    mTvTime.setText(infoBean.getPubTime());


                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void initView() {
//通过webSettings对所要操作的WebView进行操作
        webSettings = mWebview.getSettings();
        // 存储打开，是否开启Javascript
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        //js自动弹窗功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //加载url时不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Passing true drops the disk cache as well, matching the no-cache mode set above.
        mWebview.clearCache(true);
        mWebview.clearFormData();

        // Wide viewport and overview mode off make the page lay out at the WebView's own width,
        // and the lines below turn every kind of zoom off.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

    }

}
