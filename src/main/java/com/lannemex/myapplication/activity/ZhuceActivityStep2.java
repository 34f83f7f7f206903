/*
 * Second registration step: shows the phone number passed in, collects the SMS code, lets the user
 * ask for a new code after a 60-second countdown, and hands phone and code on to
 * ZhuceActivityStep3. initNativeView binds the views first, then starts the countdown at once, and
 * the resend button stays disabled until the timer's onFinish enables it again. obtainCode shows a
 * loading dialog, and each server callback dismisses it before calling onReObtainCodeSuccess or
 * onReObtainCodeFailure. The activity closes itself on either registration-success event.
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
import com.lannemex.myapplication.helper.OnClickEventListener;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.ToastUtil;

import rx.functions.Action1;

public class ZhuceActivityStep2 extends BaseActivity {
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.send)//重新获取验证码
            TextView mSend;
    @Bind(R.id.next)//下一步
            TextView mNext;
    @Bind(R.id.verifyCode)//验证码
            EditText mVerifyCode;
    private String yanzhengma = "";
    private String phone = "";

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zhuce2, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        hideDividerLine();
        // A missing "phone" extra leaves phone null, which then appears as the text "null" in the
        // label below.
        phone = getIntent().getStringExtra("phone");
        mTvPhone.setText("接收验证码的手机号为" + phone);
        // Next starts unclickable, and the watcher enables it only while the code field holds at
        // least one character; spaces count too, since length is checked untrimmed.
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
        // Starts the countdown and disables resend on entry, without sending any request from this
        // screen.
        onReObtainCodeSuccess();
        notifyChangeView();
    }


    @Override
    protected CharSequence getTopTitle() {
        return "";
    }


    @Override
    protected void notifyChangeView() {
    }

    @OnClick({R.id.send, R.id.next})
    public void onClick(View view) {
        // The work for each button is handed to an OnClickEventListener built around the clicked
        // view instead of being run inline.
        final OnClickEventListener listener = new OnClickEventListener(view);
        switch (view.getId()) {
            case R.id.send:
                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {
                        //发送验证码
                        obtainCode(phone);
                    }
                });
                break;
            case R.id.next:
                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {
                        // Trimming means a code made only of spaces counts as empty here, even
                        // though the watcher enabled the button for it.
                        yanzhengma = mVerifyCode.getText().toString().trim();

                        if (yanzhengma == null || "".equals(yanzhengma)) {
                            ToastUtil.makeToast(getActivity(), "请输入验证码");
                        } else {
                            if (yanzhengma != null && !"".equals(yanzhengma)) {

                                // Step3 reads these two extras by the same keys, "smsCode" and
                                // "phone", so renaming either key breaks the handoff.
                                Intent intent = new Intent(getActivity(), ZhuceActivityStep3.class);
                                intent.putExtra("smsCode", yanzhengma);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                            } else {
                                ToastUtil.makeToast(getActivity(), "验证码不能为空，请重新输入");
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void obtainCode(String phone) {
        showLoadingDialog();
        HttpInterface.getInstance().sendSMSValidCode(phone, 1, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("sendSMSValidCode========" + jsonObject.toString());
                dismissLoadingDialog();
                // Only result_code is examined: 0 restarts the countdown, and any other value
                // shows the failure toast.
                CodeBean result = new Gson().fromJson(jsonObject, CodeBean.class);
                if (result.getResult_code() == 0) {
                    onReObtainCodeSuccess();
                } else {
                    onReObtainCodeFailure();
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                System.out.println("throwable=================" + throwable);
                dismissLoadingDialog();
                // A network error takes the same failure path as a non-zero result code, so both
                // show the same toast.
                onReObtainCodeFailure();
            }
        });
    }

    /**
     * 重新获取验证码成功
     */
    public void onReObtainCodeSuccess() {
        timer.start();
        mSend.setEnabled(false);
        ToastUtil.makeToast(this, "获取验证码成功");
    }

    /**
     * 重新获取验证码失败
     */
    public void onReObtainCodeFailure() {
        ToastUtil.makeToast(this, "手机已注册");
    }

    /**
     * Counts down 60000 ms in 1000 ms steps, and onTick shows whole seconds by integer division,
     * so 42500 ms left displays "42S后重新获取".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // mSend is null after unbind, and a tick can still arrive then, so the check keeps a
            // late callback from failing.
            if (mSend != null) {
                mSend.setText(millisUntilFinished / 1000 + "S后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (mSend != null) {
                mSend.setEnabled(true);
                mSend.setText("重新发送");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onEvent(MessageEvent event) {
        // Either registration-success code finishes this step, so Step4's post of
        // CODE_REGISTER_SUCCESS can also close this screen.
        if (MessageEvent.CODE_REGISTER_SUCCESS == event.getCode()
                || MessageEvent.CODE_WX_REGISTER_SUCCESS == event.getCode()) {
            finish();
        }
    }
}
