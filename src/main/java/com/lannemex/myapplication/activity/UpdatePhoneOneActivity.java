/*
 * Runs the first step of changing the phone number: the entered number is checked as non-empty and
 * phone-shaped, then sent to sendSMSValidCode. On a zero result_code it opens
 * UpdatePhoneTwoActivity with the number as the phone extra; otherwise the server's result_msg is
 * toasted. The activity stays open after starting the next step and closes only on the exit event.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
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
import com.lannemex.myapplication.util.Util;

import rx.functions.Action1;

public class UpdatePhoneOneActivity extends BaseActivity {


    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.next)
    TextView mNext;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_update_phone_one, null);
    }

    @Override
    protected void initNativeView() {
        // Binding must come before initListener, which reads mEtPhone and mNext.
        ButterKnife.bind(this);
        initListener();
        hideDividerLine();
        notifyChangeView();
    }

    private void initListener() {
        // Next stays unclickable until the watcher sees at least one character; the number's
        // format is checked only on click.
        mNext.setClickable(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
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
    }

    @Override
    protected CharSequence getTopTitle() {
        return "";
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (MessageEvent.CODE_EXIT_SUCCESS == event.getCode()) {
            finish();
        }
    }

    @Override
    protected void notifyChangeView() {

    }

    @OnClick(R.id.next)
    public void onClick() { OnClickEventListener listener = new OnClickEventListener(findViewById(R.id.next));
        listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
            @Override
            public void OnClickEventListener() {
                if (Util.isEmpty(mEtPhone)) {
                    ToastUtil.makeToast(getActivity(), "手机号码为空");
                    return;
                } else {
                    // A number that fails Util.isPhoneNumber only shows a toast and never triggers
                    // a request.
                    if (Util.isPhoneNumber(mEtPhone.getEditableText().toString())) {
                        obtainCode(mEtPhone.getText().toString());
                    } else {
                        ToastUtil.makeToast(getActivity(), "手机号格式不对哦");
                        return;
                    }
                }
            }
        });

    }
    public void obtainCode(String phone) {
        showLoadingDialog();
        // The second argument is passed through unchanged, and the success callback parses the
        // reply as a CodeBean.
        HttpInterface.getInstance().sendSMSValidCode(phone, 99, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("sendSMSValidCode========" + jsonObject.toString());
                dismissLoadingDialog();

                CodeBean codeBean = new Gson().fromJson(jsonObject, CodeBean.class);
                if(codeBean.getResult_code()==0){
                    Intent intent = new Intent(UpdatePhoneOneActivity.this, UpdatePhoneTwoActivity.class);
                    // The number is read again from the field when the response arrives, not taken
                    // from the phone parameter. Any edit made while the request is in flight is
                    // therefore what the next screen receives.
                    intent.putExtra("phone", mEtPhone.getText().toString());
                    startActivity(intent);
                }else{
                    onReObtainCodeFailure(codeBean.getResult_msg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                onReObtainCodeFailure("手机已注册");
            }
        });
    }

    public void onReObtainCodeFailure(String msg) {
        ToastUtil.makeToast(this, msg);
    }
}
