/*
 * Shows a web page passed in by intent inside a WebView and lets that page's scripts drive the
 * native screen. initNativeView binds views and reads the url and title extras. It then goes
 * through notifyChangeView to initView, which configures the WebView, loads the url and registers
 * AndroidJS under the name android. AndroidJS calls arrive off the UI thread and post title,
 * action bar and finish changes back with runOnUiThread, and several of them read the shared
 * mTitle. Back presses walk the WebView history before closing the screen, and onDestroy blanks,
 * detaches and destroys the WebView.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.util.Util;

/**
 * web浏览器
 */
public class WebViewActivity extends BaseActivity {
    private Context mContext;
    /**
     * Filled from the url and title intent extras in initNativeView, and either can be null when
     * the extra is absent. mTitle is reused later by webGoBack to restore the heading.
     */
    private String mUrl = "";
    private String mTitle = "";
    @Bind(R.id.webView)
    WebView mWebview;

    @Override
    protected View getContentViewId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Util.hideXunijianapan(this);
        return LayoutInflater.from(this).inflate(R.layout.webview_layout,null);
    }
    @Override
    protected void initNativeView() {
        // Binding must come first: mWebview stays null until ButterKnife.bind fills it, and
        // initView dereferences it.
        ButterKnife.bind(this);
        mContext=this;
        setBaseTitleColor(R.color.c33);
        Intent intent=getIntent();
        mUrl=intent.getStringExtra("url");
        mTitle=intent.getStringExtra("title");
        System.out.println("mUrl--------------------->"+mUrl);
        // A missing or empty title leaves the base title as it is, so the heading is only replaced
        // with a real value.
        if(mTitle!=null&&!"".equals(mTitle)){
            setBaseTitle(mTitle);
        }
        // initView is reached through notifyChangeView, so any later call to notifyChangeView
        // reconfigures the WebView and loads the url again.
        notifyChangeView();
    }
    @Override
    protected void notifyChangeView() {
        initView();
    }
    @Override
    protected CharSequence getTopTitle() {
        // An empty title. setNativeTitle reads this value, so as written that bridge call clears
        // the heading.
        return "";
    }
    private void initView() {
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading=======url==================="+url);
                if (url.startsWith("http:") || url.startsWith("https:") ) {
                    return false;
                }
                return true;
            }

        });
        WebSettings settings = mWebview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Fixed at 100 percent so page text does not scale with the system font size.
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // No-cache mode together with clearCache(true) below means every load goes to the network
        // instead of reusing stored copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //清除缓存
        mWebview.clearCache(true);
        //清除自动完成填充的表单数据
        mWebview.clearFormData();

        settings.setUseWideViewPort(false);//手机不支持这个属性<meta name="viewport" content="width=device-width, >

        settings.setLoadWithOverviewMode(false);

        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.4.4; HM NOTE 1LTEW Build/KTU84P) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36 MicroMessenger/6.0.0.54_r849063.501 NetType/WIFI");

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置在WebView内部是否支持缩放，默认为true.
        settings.setSupportZoom(false);
        //设置是否显示WebView缩放用的控件. 这个是内置控件，不是自己定义的控件
        settings.setBuiltInZoomControls(false);
        //设置是否显示缩放控件
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);

        settings.setDefaultTextEncodingName("utf-8");

        // Loads the url from the intent. The bridge is attached right after, which exposes
        // AndroidJS to page scripts as the global object android.
        mWebview.loadUrl(mUrl);
        mWebview.addJavascriptInterface(new AndroidJS(), "android");

    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles only the key-down of Back. It steps back through page history while there is
        // any, and closes the activity once the first page is reached. Returning true keeps the
        // event from reaching the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(mWebview.canGoBack()){
                mWebview.goBack();
            }else{
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mWebview != null) {
            // Loading an empty page and clearing history stops the current page from running. The
            // view is then removed from its parent before destroy, because a WebView is meant to
            // be detached from the view system before it is destroyed.
            mWebview.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }

    }

    /**
     * Bridge object exposed to the page. Methods marked JavascriptInterface are called on a
     * WebView background thread, not the UI thread, so every method here that touches views or
     * finishes the activity posts that work through runOnUiThread.
     */
    class AndroidJS {

        /**
         * 隐藏导航栏
         */
        @JavascriptInterface
        public void hiddenNav() {
            System.out.println("===========hiddenNav=======");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideActionBar();
                }
            });
        }
        /**
         * 显示导航栏
         */
        @JavascriptInterface
        public void showNav() {
            System.out.println("===========showNav=======");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showActionBar();
                }
            });
        }

        /**
         * 修改导航栏标题
         * @param title
         */
        @JavascriptInterface
        public void changeNavTitle(final String title) {
            System.out.println("===========changeNavTitle=======" + title);
            // Null or empty titles from the page are ignored, so this call cannot blank the
            // heading; setNativeTitle is the call that clears it.
            if(title!=null&&!"".equals(title)){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBaseTitle(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void getToken() {
            System.out.println("===========hiddenNav=======");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideActionBar();
                }
            });
        }
        /**
         * 原生pop
         */
        @JavascriptInterface
        public void nativePop() {
            System.out.println("===========nativePop==========");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the whole activity from the page, which then runs onDestroy and tears
                    // the WebView down.
                    finish();
                }
            });
        }

        /**
         * 获取版本号
         * 
         * @return
         */
        @JavascriptInterface
        public String getAccessForVersionNumber() {
            // Returns the app version name from Util.getVersionName, using the activity context
            // saved in mContext.
            String versionName = Util.getVersionName(mContext);
            System.out.println("===========getAccessForVersionNumber=======" + versionName);
            return versionName;
        }

        /**
         * 获取手机系统SDK版本
         * 
         * @return
         */
        @JavascriptInterface
        public int getPhoneSDK() {
            // Build.VERSION.SDK holds the API level as a string, so it is parsed to an int for the
            // page; for example "19" becomes 19.
            int version = Integer.parseInt(android.os.Build.VERSION.SDK);
            System.out.println("===========getPhoneSDK=======" + version);
            return version;
        }

        /**
         * 获取手机型号
         * 
         * @return
         */
        @JavascriptInterface
        public String getPhoneModel() {
            // Reports the device brand, not the model. A brand containing the mixed-case spelling
            // checked below is normalised to the uppercase form, and every other brand passes
            // through unchanged.
            String model = android.os.Build.BRAND;
            System.out.println("===========getPhoneModel=======" + model);
            if (model.contains("Huawei")) {
                model = "HUAWEI";
            }

            return model;
        }

        /**
         * 恢复原始标题
         */
        @JavascriptInterface
        public void webGoBack() {
            // Puts back the title that came with the intent, if there was one; otherwise the
            // current heading stays.
            if(mTitle!=null&&!"".equals(mTitle)){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBaseTitle(mTitle);
                    }
                });
            }
        }

        /**
         * 将标题设为原生标题
         */
        @JavascriptInterface
        public void setNativeTitle() {
            System.out.println("===========setNativeTitle=======");
            // getTopTitle is read on the bridge thread and the value is carried into the UI
            // runnable. As shown here it is an empty String, so the cast succeeds and the title is
            // cleared.
            final CharSequence topTitle = getTopTitle();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setBaseTitle((String) topTitle);
                }
            });

        }





    }


}
