/*
 * Shows one course period's content. initNativeView reads the period from the "bean" extra and
 * keeps its path in webStr, then init chooses a viewer. A path ending in pdf or PDF is downloaded
 * on a worker thread and handed to PDFView on the UI thread. Any other non-null path is loaded
 * into the WebView as HTML text, and a null path shows the empty placeholder. Back presses first
 * walk the WebView history; when there is none, dealBack reports the period complete and finishes
 * the screen.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.CouseDetailBean;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.jsoup.nodes.Document;

import rx.functions.Action1;

/*
* pdf
*
* */
public class PdfWebViewActivity extends BaseActivity {
    private Context mContext;
    private PdfWebViewActivity activity;
    /**
     * Supplies the content path, the completion flag checked by dealBack and the UUID sent with
     * the completion report.
     */
    private CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean bean;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.pdfView)
    PDFView mPdfView;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;

    private Document doc = null;
    /**
     * Holds either a PDF URL or HTML markup, depending on its ending; it may be null after
     * initNativeView.
     */
    private String webStr = "";

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_pdf_web_view, null);
    }

    @Override
    protected void notifyChangeView() {
        init();
    }

    @Override
    protected void initNativeView() {
        Util.initBlackStatusBar(getWindow(), this);
        ButterKnife.bind(this);
        setBaseTitleColor(R.color.c33);

        mContext = this;
        activity = this;
        // Callers must pass the period under the "bean" extra, because the next line dereferences
        // it.
        bean = (CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean) getIntent().getSerializableExtra("bean");
        webStr = bean.getPath();
        notifyChangeView();
    }

    /**
     * Marks the period complete on the server and closes the screen when the reply arrives or the
     * request fails. A period with isComplete == 1 sends no request and closes at once.
     */
    private void dealBack() {
        if (bean.getIsComplete() == 1) {
            finish();
            return;
        }
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("periodsUUID", bean.getUUID());
            // The report always sends a study length of "0" and marks the period complete with 1.
            requestData.put("studyLength", "0");
            requestData.put("isComplete", 1);
            System.out.println("requestData.toString()==============" + requestData.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().updStudyRecord(body, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                    // The screen closes on both result codes; a non-zero code shows the server
                    // message as a toast first.
                    if (resultBean.getResult_code() == 0) {
                        finish();
                    } else {
                        ToastUtil.makeToast(mContext, resultBean.getResult_msg());
                        finish();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    finish();
                }
            });
        } catch (Exception e) {
            // A JSONException while building the body skips the request and never calls finish, so
            // the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //页面加载
    private void init() {
        //pdf
        if (webStr != null) {
            // The check is case-sensitive, so only a lowercase or an all-caps ending matches;
            // "Pdf" falls through to the web branch.
            if (webStr.endsWith("pdf") || webStr.endsWith("PDF")) {
                mPdfView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mEmpty.setVisibility(View.GONE);
                // The download runs off the main thread because Android rejects network calls on
                // the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL(webStr);
                            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            // Both timeouts are 1000 × 30 = 30,000 ms.
                            connection.setConnectTimeout(1000 * 30);
                            connection.setReadTimeout(1000 * 30);
                            connection.setRequestMethod("GET");
                            connection.connect();
                            int code = connection.getResponseCode();
                            // Any status other than 200, or any exception, only leaves the PDF
                            // view visible and empty.
                            if (code == HttpURLConnection.HTTP_OK) {
                                final InputStream stream = connection.getInputStream();
                                // PDFView must be driven on the UI thread, so the open stream is
                                // passed there for the library to read.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPdfView.fromStream(stream)
                                                .enableSwipe(true) // allows to block changing pages using swipe
                                                .swipeHorizontal(false)
                                                .enableDoubletap(true)
                                                .defaultPage(0)
                                                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                                                .password(null)
                                                .scrollHandle(null)
                                                .enableAntialiasing(true)
                                                .spacing(15)
                                                .load();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            } else {
                //webview
                mPdfView.setVisibility(View.GONE);
                // Shows only the web view; the settings below enable JavaScript, DOM storage and
                // zoom, and turn off file access.
                mWebView.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
                WebSettings settings = mWebView.getSettings();
                settings.setDefaultTextEncodingName("utf-8"); //设置默认字符编码，国内一般使用utf-8哦
                settings.setBlockNetworkImage(false);
                settings.setDomStorageEnabled(true);
                settings.setAllowFileAccess(false);//设置是否允许访问文件数据
                settings.setTextZoom(100);
                settings.setBuiltInZoomControls(true);
                settings.setJavaScriptEnabled(true);
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//加速
                settings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置允许JS弹窗
                settings.setGeolocationEnabled(true);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setDatabaseEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setSupportZoom(true);          //支持缩放
                settings.setLoadWithOverviewMode(true);
                settings.setPluginState(WebSettings.PluginState.ON);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式

                mWebView.setWebChromeClient(new WebChromeClient());
                // The field initializer has already run when the activity was constructed, so
                // mWebViewClient is not null here.
                mWebView.setWebViewClient(mWebViewClient);

                // The path is rendered as HTML source rather than fetched as a URL, and
                // about:blank serves as its base.
                mWebView.loadDataWithBaseURL("about:blank", webStr, "text/html", "utf-8", null);
            }
        } else {
            // A null path shows the placeholder with a "no article" message.
            mEmpty.setVisibility(View.VISIBLE);
            mPdfView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            mTv.setText("暂无文章");
        }

    }

    @Override
    protected void onClickNavigationIcon() {
        // The result is set before branching, so it is RESULT_OK even when the tap only goes back
        // one page.
        setResult(RESULT_OK);
        // In PDF mode the web view has loaded nothing, so it has no history and dealBack runs.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            dealBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not run and dealBack
        // decides when to close; other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                dealBack();
            }
            return true;
        } else {
            return false;
        }
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("shouldOverrideUrlLoading=======url===========" + url);
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    protected CharSequence getTopTitle() {
        return "详情";
    }
}
