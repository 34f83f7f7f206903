/*
 * Third registration step: takes the phone and SMS code from Step2, collects a password, checks
 * its length and posts phone, code and password as a JSON body to the register endpoint. On result
 * code 0 it opens ZhuceActivityStep4 and finishes, while other codes show the server's message.
 * eyeFlag holds whether the password is masked, and the toggle area flips it together with the
 * input type and the icon.
 */
package com.lannemex.myapplication.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.helper.OnClickEventListener;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.functions.Action1;

public class ZhuceActivityStep3 extends BaseActivity {

    @Bind(R.id.pwd)//密码
            EditText mPwd;
    @Bind(R.id.eye)
    ImageView mEye;
    @Bind(R.id.lay_eye)//显示隐藏密码
            RelativeLayout mLayEye;
    @Bind(R.id.next)//下一步
            TextView mNext;
    /**
     * True means the password is masked; it starts true so the field opens hidden.
     */
    boolean eyeFlag = true;
    private boolean mIsRegisteable = true;
    private ZhuceActivityStep3 activity = null;//当前activity
    private String name = ""; //姓名
    private String phone;// 手机号
    private String smsCode;// 验证码

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zhuce3, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        hideDividerLine();
        activity = this;
        // Both extras come from Step2 under these keys and are sent unchanged in the register
        // request.
        smsCode = getIntent().getStringExtra("smsCode");
        phone = getIntent().getStringExtra("phone");
        if (eyeFlag) {
            mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Next starts unclickable; the watcher enables it once the field holds any character and
        // disables it again when the field is emptied.
        mNext.setClickable(false);

        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    mNext.setBackgroundResource(R.drawable.login_biankuang);
                    mNext.setClickable(true);
                    mNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mNext.setBackgroundResource(R.drawable.login_biankuang_hui);
                    mNext.setTextColor(getResources().getColor(R.color.c66));
                    mNext.setClickable(false);
                }
            }
        });

        notifyChangeView();
    }


    @Override
    protected CharSequence getTopTitle() {
        return "";
    }


    @Override
    protected void notifyChangeView() {
    }

    @OnClick({R.id.lay_eye, R.id.next})
    public void onClick(View view) {
        final OnClickEventListener listener = new OnClickEventListener(view);
        switch (view.getId()) {
            case R.id.lay_eye:
                // Each tap flips eyeFlag, the input type and the icon together so the three stay
                // in step.
                if (eyeFlag) {// 显示密码
                    mPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeFlag = false;
                    mEye.setImageResource(R.drawable.login_show);
                } else { // 隐藏密码
                    eyeFlag = true;
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEye.setImageResource(R.drawable.login_hide);
                }
                break;
            case R.id.next:
                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {

                        // Accepted lengths are 6 to 16 inclusive, counted on the untrimmed text:
                        // "12345" gets the too-short toast, a 6-character password passes, and a
                        // 17-character one is rejected.
                        if (Util.isEmpty(mPwd)) {
                            ToastUtil.makeToast(getActivity(), "请输入密码");
                        } else if (mPwd.getText().toString().length() < 6) {
                            ToastUtil.makeToast(getActivity(), "密码不能少于6位");
                        } else if (mPwd.getText().toString().length() > 16) {
                            ToastUtil.makeToast(getActivity(), "密码不能多于16位");

                        } else {
                            // The untrimmed text is sent, so leading or trailing spaces become
                            // part of the password.
                            register(phone, smsCode, mPwd.getText().toString());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 注册
     */
    public void register(String phone, String smsCode, String password) {
        showLoadingDialog();
        try {
            // JSONObject.put can throw JSONException, which is why building the request sits
            // inside the try block.
            JSONObject requestData = new JSONObject();
            requestData.put("phone", phone);
            requestData.put("smsCode", smsCode);
            requestData.put("password", password);
            // The body is the JSON text holding the keys phone, smsCode and password, sent with
            // content type application/json.
            RequestBody jsonReq = RequestBody.create(
                    MediaType.parse("application/json"),
                    requestData.toString());
            HttpInterface.getInstance().register(jsonReq, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    System.out.println("register================" + jsonObject);
                    dismissLoadingDialog();
                    // Only result_code decides the outcome; on failure, result_msg becomes the
                    // toast text.
                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);

                    if (resultBean.getResult_code() == 0) {
                        onRegisterSuccess();
                    } else {
                        onRegisterFailure(resultBean.getResult_msg());
                    }
                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A transport error is only printed and closes the dialog. The user gets no
                    // toast and stays on this screen.
                    System.out.println("throwable======" + throwable.toString());
                    dismissLoadingDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Dismissing here keeps the loading dialog from staying up when building or sending
            // the request throws before any callback runs.
            dismissLoadingDialog();
        }
    }

    public void onRegisterSuccess() {
        mIsRegisteable = true;

        // Step3 finishes right after launching Step4, so going back from Step4 does not return to
        // the password form.
        launch(ZhuceActivityStep4.class);
        finish();
    }

    @Override
    public void onEvent(MessageEvent event) {
        // Unlike Step2, only CODE_REGISTER_SUCCESS closes this screen, not
        // CODE_WX_REGISTER_SUCCESS.
        if (MessageEvent.CODE_REGISTER_SUCCESS == event.getCode()) {
            finish();
        }
    }

    public void onRegisterFailure(String message) {
        ToastUtil.makeToast(ZhuceActivityStep3.this, message);
        mIsRegisteable = true;
    }
}
