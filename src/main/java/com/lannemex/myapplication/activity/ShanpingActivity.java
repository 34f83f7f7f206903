/*
 * Runs the splash screen: shows a splash image, starts the round countdown bar, and after 3
 * seconds either opens WelcomeActivity on a first run or tries an automatic login. The isFirstLoad
 * preference, read with a default of true, picks the path. Tapping the bar skips the wait by
 * cancelling the pending runnable and taking the same branch at once. Automatic login needs a
 * stored user with a uuid and a stored password; it posts phone and password as JSON, then opens
 * MTabActivity on result_code 0 or LoginActivity otherwise.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.LoginBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.view.RoundProgressBar;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 闪屏页
 */
public class ShanpingActivity extends BaseActivity {

    @Bind(R.id.appstart_img)
    ImageView mAppstartImg;
    @Bind(R.id.roundbar)
    RoundProgressBar mRoundbar;

    /**
     * Created by the field initializer, before initNativeView runs; it holds this activity only
     * through a weak reference.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Set in initNativeView and used by MyHandler to finish the screen after opening
     * WelcomeActivity.
     */
    private ShanpingActivity mShanpingActivity = null;
    private Context mContext = null;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_shanping, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        mContext = this;
        //状态栏可以自定义颜色时，调用此方法
        Util.initStatusBar(this.getWindow());
        hideDividerLine();
        hideNavigationIcon();
        hideActionBar();

        mShanpingActivity = this;

        // Both branches schedule a runnable on mHandler after 3000 ms; the runnable calls
        // dispatchMessage itself, so handleMessage runs right then on the main thread, with what 2
        // meaning first run and what 1 meaning automatic login.
        if (SecureSharedPreferences.getBoolean("isFirstLoad", true)) {
            //如果是第一次加载
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    mHandler.dispatchMessage(msg);
                }
            }, 3000);//设置3秒
        } else {
            //自动登录
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    mHandler.dispatchMessage(msg);
                }
            }, 3000);
        }

        mRoundbar.start();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        initData();
    }

    private void initData() {
        Glide.with(mContext).load(R.drawable.splash).into(mAppstartImg);
    }

    @OnClick(R.id.roundbar)
    public void onClick() {
        //停止倒计时跳过
        if (mRoundbar != null) {
            mRoundbar.stop();
            // Nulling the bar after stopping it turns the later stop in onDestroy into a no-op.
            mRoundbar = null;
        }

        // Cancels the pending 3-second runnable so the timed path cannot open a second screen
        // after this tap.
        mHandler.removeCallbacksAndMessages(null);
        if (SecureSharedPreferences.getBoolean("isFirstLoad", true)) {
            //跳到功能介绍页
            launch(WelcomeActivity.class);
            finish();
        } else {
            //自动登录
            toAutoLogin();
        }
    }

    public void toAutoLogin() {
        // Sends the user to LoginActivity when no user is stored, the stored uuid is empty or
        // null, or the stored password is empty or null.
        if (DBService.getUser(this) == null || "".equals(DBService.getUser(this).getUuid())
                || DBService.getUser(this).getUuid() == null
                || SecureSharedPreferences.getString("pwd") == null
                || "".equals(SecureSharedPreferences.getString("pwd"))) {
            //去登录页
            toLogin();
        } else {
            // The stored phone and password are sent again, and written back to the preferences on
            // success.
            login(SecureSharedPreferences.getString("phone"), SecureSharedPreferences.getString("pwd"));
        }
    }

    public void toMainPage() {
        launch(MTabActivity.class);
        finish();
    }

    public void toLogin() {
        launch(LoginActivity.class);
        finish();
    }

    private void login(final String phone, final String password) {
        try {
            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put("account", phone);
            jsonObjectParams.put("pwd", password);
            // The request body is a JSON object with the keys account and pwd.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObjectParams.toString());
            HttpInterface.getInstance().login(body, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    LoginBean loginBean = new Gson().fromJson(jsonObject, LoginBean.class);
                    // A result_code of 0 stores the access token and the credentials, then opens
                    // the main screen; any other code shows result_msg as a toast and opens the
                    // login screen.
                    if (loginBean.getResult_code() == 0) {
                        SecureSharedPreferences.putString("accessToken", loginBean.getAccessToken());
                        SecureSharedPreferences.putString("phone", phone);
                        SecureSharedPreferences.putString("pwd", password);
                        //去主页
                        toMainPage();
                    } else {
                        onLoginFailure(loginBean.getResult_msg());
                        //去登录
                        toLogin();
                    }
                }
            }, new Action1<Throwable>() {
                // A network or parsing error goes straight to the login screen, without a toast.
                @Override
                public void call(Throwable throwable) {
                    //去登录
                    toLogin();
                }
            });
        } catch (Exception e) {
            // JSONObject.put declares JSONException, which is caught and printed here.
            e.printStackTrace();
        }
    }

    public void onLoginFailure(String msg) {
        ToastUtil.makeToast(this, msg);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending 3-second runnable so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mRoundbar != null) {
            mRoundbar.stop();
            mRoundbar = null;
        }
    }

    @Override
    protected CharSequence getTopTitle() {
        return "";
    }

    private class MyHandler extends Handler {
        /**
         * Weak, so a message still pending does not keep a destroyed activity reachable through
         * this field.
         */
        private WeakReference<ShanpingActivity> mActivity = null;

        public MyHandler(ShanpingActivity activity) {
            mActivity = new WeakReference<ShanpingActivity>(activity);
        }

        //在主线程里面处理消息
        @Override
        public void handleMessage(Message msg) {
            // Skips the message once the activity has been collected; otherwise the branches below
            // call the enclosing activity's methods directly.
            if (mActivity.get() == null) {
                return;
            } else if (msg.what == 1) {
                //自动登录
                toAutoLogin();
            } else if (msg.what == 2) {
                //跳转功能介绍页
                launch(WelcomeActivity.class);
                mShanpingActivity.finish();
            }
        }
    }
}
