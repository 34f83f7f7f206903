/*
 * Second step of password reset: it shows the phone number from the intent, runs a 60-second
 * resend countdown, and collects the SMS verification code. When the autoToGetPsd extra is true or
 * missing, it assumes a code was already sent and starts the countdown at once. The send button
 * requests a new code and restarts the countdown on a zero result code. The next button passes the
 * entered code and phone to ForgetPwdStepThreeActivity without checking the code with the server,
 * and this screen stays open until a CODE_RESET_PWD_SUCCESS event finishes it.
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
import android.widget.Toast;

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

public class ForgetPwdStepTwoActivity extends BaseActivity {
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.send)
    TextView mSend;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.verifyCode)
    EditText mVerifyCode;
    private ForgetPwdStepTwoActivity activity = null;
    private String yanzhengma = "";
    private String code = "";
    private String salt = "";
    private String smsCode = "";
    /**
     * Defaults to true, and getBooleanExtra also falls back to true, so a caller that sends no
     * extra gets the countdown started on entry.
     */
    private boolean autoToGetPsd = true;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_foget_pwd2, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        hideDividerLine();
        activity = this;
        // phone is the field declared further down; the send click reads it again, and the next
        // click passes it on to step three.
        phone = getIntent().getStringExtra("phone");
        autoToGetPsd = getIntent().getBooleanExtra("autoToGetPsd", true);
        mTvPhone.setText("收到验证码的手机号为" + phone);
        // No request is made here; it only starts the timer, disables send and shows the success
        // toast, as if the previous screen had already sent a code.
        if (autoToGetPsd) {
            onReObtainCodeSuccess();
        }
        // Starts disabled because the code field is empty at launch; the watcher below enables it
        // once any text is typed.
        mNext.setClickable(false);
        mVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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

    @Override
    protected void notifyChangeView() {

    }

    /**
     * Counts 60 seconds in 1-second ticks; the label shows whole seconds left, so 59500 ms left
     * displays 59 because the integer division truncates.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (mSend != null) {
                mSend.setText(millisUntilFinished / 1000 + "S后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (mSend != null) {
                // Send is re-enabled only when the full minute has run out; onReObtainCodeSuccess
                // is what disables it.
                mSend.setEnabled(true);
                mSend.setText("重新获取");
            }
        }
    };


    @Override
    protected CharSequence getTopTitle() {
        return "";
    }

    public void onReObtainCodeSuccess() {
        timer.start();
        // Send stays disabled until the timer's onFinish re-enables it, which blocks repeat
        // requests during the countdown.
        mSend.setEnabled(false);
        Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
    }

    public void onReObtainCodeFailure(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            case MessageEvent.CODE_RESET_PWD_SUCCESS:
                finish();
                break;
        }
    }

    String phone;

    @OnClick({R.id.send, R.id.next})
    public void onClick(View view) {
        final  OnClickEventListener listener =new OnClickEventListener(view);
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
                        // Trimmed, so a code of only spaces counts as empty and shows the prompt
                        // toast.
                        yanzhengma = mVerifyCode.getText().toString().trim();
                        if (yanzhengma == null || "".equals(yanzhengma)) {
                            ToastUtil.makeToast(getActivity(), "请输入验证码");
                            return;
                        }
                        if (yanzhengma != null && !"".equals(yanzhengma)) {
                            // The code is not verified at this step; it travels as the "code"
                            // extra and step three sends it as smsCode together with the new
                            // password.
                            Intent intent = new Intent(getActivity(), ForgetPwdStepThreeActivity.class);
                            intent.putExtra("code", yanzhengma);
                            intent.putExtra("phone", phone);
                            // There is no finish() here, so this screen stays underneath step
                            // three until the reset-success event closes it.
                            startActivity(intent);
                        } else {
                            ToastUtil.makeToast(getActivity(), "验证码不能为空，请重新输入");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Type 2 is sent as given. The dialog is dismissed when the response or the error arrives.
     */
    public void obtainCode(String phone) {
        showLoadingDialog();
        HttpInterface.getInstance().sendSMSValidCode(phone, 2, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("sendSMSValidCode========" + jsonObject.toString());
                dismissLoadingDialog();
                Gson gson = new Gson();
                CodeBean codeBean = gson.fromJson(jsonObject, CodeBean.class);
                // Result code 0 counts as sent and restarts the countdown; otherwise the server's
                // result_msg is shown and the send button is left as it was.
                if (codeBean.getResult_code() == 0) {
                    onReObtainCodeSuccess();
                } else {
                    onReObtainCodeFailure(codeBean.getResult_msg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                // A request error shows a generic failure toast and does not start the countdown,
                // so send stays available for another try.
                onReObtainCodeFailure("操作失败");
            }
        });
    }


}
