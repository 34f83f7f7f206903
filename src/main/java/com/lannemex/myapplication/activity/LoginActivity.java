/*
 * Login screen: checks a phone number and password, sends them to the server and, on success,
 * stores the credentials and opens the tab screen. onCreate sets the layout, binds the views, then
 * initView masks the password field and adds watchers that show the clear and show-password
 * controls only while their field holds text. Every tap arrives at onViewClicked, which switches
 * on the view id. The login case validates the input and the consent flag in order, and login
 * posts a JSON body whose callback ends in onLoginSuccess or onLoginFailure.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.LoginBean;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.functions.Action1;

//登录界面
public class LoginActivity extends AppCompatActivity {


    private Context mContext;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.phone_del)
    ImageView mPhoneDel;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.delete_pwd)
    ImageView mDeletePwd;
    @Bind(R.id.eye)
    ImageView mEye;
    @Bind(R.id.lay_eye)
    RelativeLayout mLayEye;
    @Bind(R.id.v_1)
    View mV1;
    @Bind(R.id.lay_1)
    LinearLayout mLay1;
    @Bind(R.id.lay_login)
    TextView mLayLogin;
    @Bind(R.id.tv_foget)
    TextView mTvFoget;
    @Bind(R.id.v_2)
    View mV2;
    @Bind(R.id.tv_zhuce)
    TextView mTvZhuce;
    @Bind(R.id.lay_forget)
    RelativeLayout mLayForget;
    @Bind(R.id.tv_xieyi)
    TextView mTvXieyi;
    @Bind(R.id.tv_yinsi)
    TextView mTvYinsi;
    @Bind(R.id.image_check)
    ImageView mImageCheck;


    /**
     * True while the password is masked; it starts true so initView sets the masked input type,
     * and each lay_eye tap flips it.
     */
    private boolean eyeFlag = true;
    /**
     * Consent state of the image_check toggle; false at start, so login is refused until the user
     * taps it.
     */
    private boolean isYinsiChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since the views are looked up in the content view, and
        // precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        Util.initStatusBar(getWindow());
        mContext = this;
        initView();
    }

    /**
     * 初始化界面
     */

    private void initView() {

        if (eyeFlag) {

            // The password variation is combined with the text class, giving a text field that
            // shows dots.
            mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, deleting the last character leaves length 0, which hides both the
                // eye toggle and the clear icon; typing one character shows them again.
                if (s.toString().length() > 0) {
                    mLayEye.setVisibility(View.VISIBLE);
                    mDeletePwd.setVisibility(View.VISIBLE);
                } else {
                    mLayEye.setVisibility(View.GONE);
                    mDeletePwd.setVisibility(View.GONE);

                }
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the phone field's clear icon.
                if (s.toString().length() > 0) {
                    mPhoneDel.setVisibility(View.VISIBLE);
                } else {
                    mPhoneDel.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * These are the nine clickable views the binder attaches debounced listeners to.
     */
    @OnClick({R.id.image_check,R.id.delete_pwd, R.id.tv_foget, R.id.phone_del, R.id.lay_eye, R.id.lay_login, R.id.tv_xieyi, R.id.tv_yinsi, R.id.tv_zhuce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_foget:
                //切换到忘记密码界面
                startActivity(new Intent(this, ForgetPwdStepOneActivity.class));
                break;
            case R.id.delete_pwd:

                // Clearing the text fires the password watcher, which hides the eye toggle and
                // this clear icon.
                mEtPwd.setText("");
                break;
            case R.id.phone_del:

                // Likewise hides the phone clear icon through its watcher.
                mEtPhone.setText("");
                break;
            case R.id.tv_xieyi:
                //查看用户协议

                Intent agreementIntent = new Intent(this, WebViewActivity.class);
                // The page screen receives its title and address as the "title" and "url" extras.
                agreementIntent.putExtra("title", "用户协议");
                agreementIntent.putExtra("url", "http://www.agreement-host.example/docs/agreement.html");
                startActivity(agreementIntent);

                break;
            case R.id.tv_zhuce:
                startActivity(new Intent(this, ZhuceActivity.class));

                break;
            case R.id.tv_yinsi:
                // 查看隐私政策
                Intent privacyIntent = new Intent(this, WebViewActivity.class);
                privacyIntent.putExtra("title", "隐私政策");
                privacyIntent.putExtra("url", "http://www.privacy-host.example/docs/privacy.html");
                startActivity(privacyIntent);
                break;
            case R.id.lay_login:
                final String phone = mEtPhone.getEditableText().toString();
                final String password = mEtPwd.getEditableText().toString();
                // The checks run in this order and the first failure shows its toast and returns;
                // for example, an empty phone with consent unchecked shows only the empty-phone
                // message, and nothing is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.makeToast(this, "手机号不能为空");
                    return;
                }
                // Util.isPhoneNumber decides the accepted format; a rejected number stops here
                // before the password is checked.
                if (!Util.isPhoneNumber(phone)) {
                    ToastUtil.makeToast(this, "手机号格式不对哦");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.makeToast(this, "密码不能为空");
                    return;
                }
                if(isYinsiChecked==false)
                {
                    ToastUtil.makeToast(this, "请先勾选同意后再进行登录");
                    return;
                }

                login(phone, password);
                break;
            case R.id.image_check://勾选隐私政策

                // Each tap flips the flag and swaps the icon between the grey circle and the
                // checked icon, so an even number of taps leaves consent off.
                if(isYinsiChecked)
                {
                    mImageCheck.setImageResource(R.drawable.yuan_grey);
                    isYinsiChecked=false;
                }else {
                    mImageCheck.setImageResource(R.drawable.icon_read_rule);

                    isYinsiChecked=true;

                }



                break;
            case R.id.lay_eye:
                if (eyeFlag) {
                    // Shows the typed characters and the show icon; the next tap restores the
                    // masked type set in initView and the hide icon.
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeFlag = false;
                    mEye.setImageResource(R.drawable.login_show);
                } else {
                    eyeFlag = true;
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEye.setImageResource(R.drawable.login_hide);
                }
                break;

        }

    }

    /**
     * 登录请求
     */
    private void login(final String phone, final String password) {

        try {
            // For account a and password p the body sent is {"account":"a","pwd":"p"}, with media
            // type application/json.
            JSONObject params = new JSONObject();//创建jsonobject对象
            params.put("account", phone);
            params.put("pwd", password);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());//json为String类型的json数据


            HttpInterface.getInstance().login(body, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    LoginBean bean = new Gson().fromJson(jsonObject, LoginBean.class);
                    // A result code of 0 means success; any other code passes the server's
                    // result_msg to the failure toast.
                    if (bean.getResult_code() == 0) {
                        //向本地存储存用户信息和数据
                        //手机号
                        //token
                        //密码
                        SecureSharedPreferences.putString("accessToken", bean.getAccessToken());

                        SecureSharedPreferences.putString("phone", phone);
                        SecureSharedPreferences.putString("pwd", password);
                        onLoginSuccess();
                    } else {
                        onLoginFailure(bean.getResult_msg());
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Request errors reach this callback and show a fixed login-failed text
                    // instead of a server message.
                    onLoginFailure("登录失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登录成功后的操作
    public void onLoginSuccess() {

        //切换到首页界面

        Intent intent = new Intent(this, MTabActivity.class);
        startActivity(intent);
        // finish removes the login screen, so pressing back from the tab screen does not return
        // here.
        finish();
    }

    //登录失败后的操作
    public void onLoginFailure(String msg) {

        // msg is either the server's result_msg or the fixed failure text from the error callback.
        ToastUtil.makeToast(this, msg);
    }


}
