/*
 * First registration step: the user types a phone number and taps next to request an SMS code.
 * initNativeView binds views and sets up a text watcher that enables next only while the field has
 * text. A tap is validated and passed to obtainCode, which calls HttpInterface and, on result_code
 * 0, opens ZhuceActivityStep2 with the phone number. Failures of either kind show a toast, and a
 * register-success event finishes this screen.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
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

public class ZhuceActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.phone_tip)
    TextView mPhoneTip;
    private Context mContext=null;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zhuce,null);
    }

    @Override
    protected void notifyChangeView() {
    }

    @Override
    protected void initNativeView() {
        mContext=this;
        // Bound before initListener so the fields are non-null there.
        ButterKnife.bind(this);
        hideDividerLine();
        mPhoneTip.setText("这将成为您用于登录的号码");
        initListener();
        notifyChangeView();
    }
    @Override
    protected CharSequence getTopTitle() {
        return "";
    }


    private void initListener() {
        // Must follow ButterKnife.bind, which has already set a click listener on next. Setting a
        // listener makes a view clickable, so this call is what starts the button disabled until
        // text is typed.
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
                // Any non-empty text, even a single digit, enables the button; the number's format
                // is checked only on click.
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
    @OnClick(R.id.next)
    public void onClick(View view) {
        // Validation runs in the callback handed to OnClickEventListener rather than directly in
        // this method.
        OnClickEventListener listener = new OnClickEventListener(view);
        // 关联监听器
        switch (view.getId()) {
            case R.id.next:
                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {
                        // An empty field and a bad format each show their own toast and stop
                        // there. Only a number that passes Util.isPhoneNumber goes on to request a
                        // code.
                        if (Util.isEmpty(mEtPhone)) {
                            ToastUtil.makeToast(getActivity(),"手机号码为空");
                            return;
                        } else {
                            String phone = mEtPhone.getEditableText().toString();
                            if(!Util.isPhoneNumber(phone)){
                                ToastUtil.makeToast(getActivity(),"手机号格式不对哦");
                            }else {
                                obtainCode(phone);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    public void onReObtainCodeFailure(String msg){
        ToastUtil.makeToast(this,msg);
    }
    public void obtainCode(String phone) {
        showLoadingDialog();
        // The loading dialog is shown first and dismissed at the start of both the success and the
        // failure callback, so it closes on either outcome.
        HttpInterface.getInstance().sendSMSValidCode(phone,1, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("sendSMSValidCode========"+jsonObject.toString());
                dismissLoadingDialog();
                CodeBean codeBean=new Gson().fromJson(jsonObject,CodeBean.class);
                //result_code 0为成功
                int result_code = codeBean.getResult_code();
                // result_code 0 means success, and any other value shows the server's result_msg.
                // The phone is read again from the field, so the value passed on is whatever the
                // field holds when the reply arrives.
                if(result_code==0){//成功跳转
                    Intent intent=new Intent(ZhuceActivity.this,ZhuceActivityStep2.class);
                    intent.putExtra("phone",ZhuceActivity.this.mEtPhone.getText().toString());
                    startActivity(intent);
                }else {//执行失败
                    onReObtainCodeFailure(codeBean.getResult_msg());
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                System.out.println("throwable================="+throwable);
                dismissLoadingDialog();
                // Errors delivered to this callback get a fixed message instead of server text.
                onReObtainCodeFailure("获取验证码失败");
            }
        }
        );

    }
    @Override
    public void onEvent(MessageEvent event) {
        // Either registration success event closes this step, so it does not stay in the back
        // stack once registration completes.
        if(MessageEvent.CODE_REGISTER_SUCCESS==event.getCode()||MessageEvent.CODE_WX_REGISTER_SUCCESS==event.getCode()){
            finish();

        }
    }
}
