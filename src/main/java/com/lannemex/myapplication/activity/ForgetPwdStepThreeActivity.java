/*
 * Third step of password reset: it takes the phone and verification code passed in the intent,
 * lets the user type a new password with a show/hide toggle, and posts all three as JSON to the
 * forget-password endpoint. initNativeView must run first, since it binds the views and reads the
 * extras that resetPwd later sends. The text watcher only styles and enables the next button while
 * the field is non-empty, and the length rules are checked on click. A zero result code opens
 * ForgetPwdStepFourActivity and closes this screen, and a CODE_RESET_PWD_SUCCESS event also closes
 * it.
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

public class ForgetPwdStepThreeActivity extends BaseActivity {
    @Bind(R.id.textView)
    TextView mTextView;
    @Bind(R.id.pwd)
    EditText mPwd;
    @Bind(R.id.eye)
    ImageView mEye;
    @Bind(R.id.lay_eye)
    RelativeLayout mLayEye;
    @Bind(R.id.v_1)
    View mV1;
    @Bind(R.id.next)
    TextView mNext;
    private ForgetPwdStepThreeActivity activity = null;
    /**
     * Filled from the "code" and "phone" intent extras in initNativeView; getStringExtra returns
     * null when an extra is absent, and that null is what resetPwd would then put into the
     * request.
     */
    private String code = "";
    private String phone = "";

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_foget_pwd3, null);
    }


    @Override
    protected void initNativeView() {
        // Binding must come before any use of the annotated view fields below, which are null
        // until then.
        ButterKnife.bind(this);
        hideDividerLine();
        activity = this;
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");

        // eyeFlag is set to true when the field is initialised, before this runs, so the field
        // always starts masked.
        if (eyeFlag) {
            mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 输入文本 密码输入情况下 不会出现键盘输入法联想
        }
        // Starts disabled because the field is empty at launch; the watcher below re-enables it
        // once text appears.
        mNext.setClickable(false);
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked here, so a 3-character password still lights up the
                // button; the 6-to-16 rule is enforced in the click handler instead.
                if (editable.length() > 0) {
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

    /**
     * True means the password is masked; the lay_eye click flips it and swaps the input type and
     * icon to match.
     */
    private boolean eyeFlag = true;

    @Override
    protected void notifyChangeView() {

    }


    @Override
    protected CharSequence getTopTitle() {
        return "";
    }


    @Override
    public void onEvent(MessageEvent event) {
        // Another screen posts the reset-success event, and this screen closes on it; other codes
        // are ignored.
        switch (event.getCode()) {
            case MessageEvent.CODE_RESET_PWD_SUCCESS:
                finish();
                break;
        }
    }

    @OnClick({R.id.lay_eye, R.id.next})
    public void onClick(View view) {
        // The validation and request run inside OnClickEventListener's callback rather than
        // directly in this method.
        final OnClickEventListener listener = new OnClickEventListener(view);
        switch (view.getId()) {
            case R.id.next:
                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {
                        if (Util.isEmpty(mPwd)) {
                            ToastUtil.makeToast(getActivity(), "请输入密码");
                            return;
                        }
                        // Length bounds are inclusive: 6 and 16 characters pass, while 5 or 17
                        // show a toast and send no request.
                        if (mPwd.getText().toString().length() < 6) {
                            ToastUtil.makeToast(getActivity(), "密码不能少于6位");
                            return;
                        }
                        if (mPwd.getText().toString().length() > 16) {
                            ToastUtil.makeToast(getActivity(), "密码不能多于16位");
                            return;
                        }
                        resetPwd(phone, code, mPwd.getText().toString());
                    }
                });
                break;
            case R.id.lay_eye:
                if (eyeFlag) {
                    // Only the visible-password variation is set, without TYPE_CLASS_TEXT, so the
                    // field shows plain text while the eye icon switches to the shown state.
                    mPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 明文显示密码
                    eyeFlag = false;
                    mEye.setImageResource(R.drawable.login_show);
                } else {
                    eyeFlag = true;
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 输入文本 密码输入情况下 不会出现键盘输入法联想
                    mEye.setImageResource(R.drawable.login_hide);
                }
                break;
        }
    }


    public void resetPwd(String accountId, String smsCode, String newPwd) {
        // The dialog opened here is closed on each path: a response, the error callback, or an
        // exception while building the request.
        showLoadingDialog();
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("phone", accountId);
            requestData.put("newPwd", newPwd);
            requestData.put("smsCode", smsCode);
            // The body is the JSON object {phone, newPwd, smsCode} sent as application/json; the
            // phone arrives here under the name accountId.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().forgetPwd(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    dismissLoadingDialog();
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(jsonObject, ResultBean.class);
                    // Result code 0 means success; any other code shows the server's result_msg as
                    // a toast and leaves the user on this screen to retry.
                    if (resultBean.getResult_code() == 0) {
                        onForgetPwdSuccess();
                    } else {
                        onForgetPwdFailure(resultBean.getResult_msg());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    public void onForgetPwdSuccess() {
        // Finishing right after launching keeps this step off the back stack, so Back from step
        // four does not return here.
        launch(ForgetPwdStepFourActivity.class);
        finish();
    }

    public void onForgetPwdFailure(String resultMsg) {
        ToastUtil.makeToast(this, resultMsg);
    }


}
