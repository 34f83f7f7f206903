/*
 * Second step of changing a phone number. It shows the new number passed in the "phone" extra,
 * runs a 60-second countdown before a code can be re-sent, and submits the code the user typed. At
 * start, onReObtainCodeSuccess runs directly: it starts the timer and disables send without making
 * a request. A send tap calls obtainCode, and a successful result restarts the countdown. The next
 * button is clickable only while the code field has text. Its handler posts the stored user's old
 * number, the new number and the code as JSON to updPhone, and opens UpdatePhoneThreeActivity when
 * result_code is 0. The shared timer is cancelled in onDestroy, and an exit event finishes the
 * activity.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.CodeBean;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.helper.OnClickEventListener;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.functions.Action1;

public class UpdatePhoneTwoActivity extends BaseActivity {


    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.send)
    TextView mSend;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.verifyCode)
    EditText mVerifyCode;
    /**
     * Comes from the starting intent and is used both as the SMS target and as newPhone in the
     * update request.
     */
    private String phone = "";
    /**
     * Holds the trimmed code read by the latest next tap.
     */
    private String yanzhengma = "";

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_update_phone_two, null);
    }

    @Override
    protected CharSequence getTopTitle() {
        return "";
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        hideDividerLine();
        phone = getIntent().getStringExtra("phone");
        mTvPhone.setText("接收验证码的手机号为" + phone);

        // Starts the countdown and disables send without a network request, so send stays unusable
        // for the first 60 seconds.
        onReObtainCodeSuccess();
        // Next starts out not clickable. The watcher below toggles it as the code field changes.
        mNext.setClickable(false);
        mVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, spaces included, enables next. The handler trims the text
                // and then rejects an empty result.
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
    protected void notifyChangeView() {
    }

    @OnClick({R.id.send, R.id.next})
    public void onClick(View view) {
        // Each tap's action is registered on an OnClickEventListener built for the tapped view
        // instead of running here directly.
        OnClickEventListener listener = new OnClickEventListener(view);
        switch (view.getId()) {
            case R.id.send:
                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {
                        obtainCode(phone);
                    }
                });
                break;
            case R.id.next:
                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {

                        // Trimming turns input such as "  " into "", which the following check
                        // rejects with a prompt.
                        yanzhengma = mVerifyCode.getText().toString().trim();

                        if (yanzhengma == null || "".equals(yanzhengma)) {
                            ToastUtil.makeToast(getActivity(), "请输入验证码");
                            return;
                        }
                        if (yanzhengma == null || "".equals(yanzhengma)) {
                            ToastUtil.makeToast(getActivity(), "验证码不能为空，请重新输入");
                            return;
                        }

                        try {
                            JSONObject requestData = new JSONObject();
                            // The old number comes from the stored user record and the new one
                            // from the intent extra.
                            requestData.put("oldPhone", DBService.getUser(getActivity()).getPhone());
                            requestData.put("newPhone", phone);
                            requestData.put("smsCode", yanzhengma);

                            // The JSON object's text becomes the request body, sent with an
                            // application/json content type.
                            RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
                            HttpInterface.getInstance().updPhone(body, new Action1<JsonObject>() {
                                @Override
                                public void call(JsonObject jsonObject) {
                                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                                    // A result_code of 0 means the number was changed. Any other
                                    // code shows the server's result_msg instead.
                                    if (resultBean.getResult_code() == 0) {
                                        Intent intent = new Intent(UpdatePhoneTwoActivity.this, UpdatePhoneThreeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.makeToast(UpdatePhoneTwoActivity.this, resultBean.getResult_msg());
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });

                        } catch (Exception e) {
                            // Catches failures while building the request, such as a JSONException
                            // from put, and prints them.
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Shows the loading dialog before the request. Both the success and error callbacks dismiss it
     * before reporting a result.
     */
    public void obtainCode(String phone) {
        showLoadingDialog();
        HttpInterface.getInstance().sendSMSValidCode(phone, 99, new Action1<JsonObject>() {

            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("sendSMSValidCode========" + jsonObject.toString());
                dismissLoadingDialog();
                CodeBean codeBean = new Gson().fromJson(jsonObject, CodeBean.class);
                // A non-zero result_code is handled the same way as a transport error.
                if (codeBean.getResult_code() == 0) {
                    onReObtainCodeSuccess();
                } else {
                    onReObtainCodeFailure();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                onReObtainCodeFailure();
            }
        });
    }

    /**
     * Restarts the 60-second countdown and keeps send disabled until onFinish runs.
     */
    public void onReObtainCodeSuccess() {
        timer.start();
        mSend.setEnabled(false);
        ToastUtil.makeToast(this, "获取验证码成功");
    }

    /**
     * Runs for both a non-zero result code and a request error from obtainCode.
     */
    public void onReObtainCodeFailure() {
        ToastUtil.makeToast(this, "手机已注册");
    }

    /**
     * Counts 60000 ms in 1000 ms steps. Integer division shows whole seconds, so 59999 ms left
     * displays as 59.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against a tick arriving while mSend is not bound.
            if (null != mSend) {
                mSend.setText(millisUntilFinished / 1000 + "S后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (null != mSend) {
                // Re-enables send when the countdown ends, so the user can request a new code.
                mSend.setEnabled(true);
                mSend.setText("重新获取");
            }
        }
    };

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // An exit-success event closes this step.
        if (MessageEvent.CODE_EXIT_SUCCESS == event.getCode()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from running after the activity is destroyed.
        timer.cancel();
    }
}
