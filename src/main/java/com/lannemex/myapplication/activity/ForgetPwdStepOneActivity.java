/*
 * First step of the password-reset flow, where the user enters a phone number to receive an SMS
 * code. Next stays disabled and grey until the field has text, and a stored user's phone is
 * prefilled. A click checks the field is not empty and the number's format, then requests the code
 * with a loading dialog shown. A result_code of 0 opens ForgetPwdStepTwoActivity with the phone
 * number. Any other result, or a network error, shows a toast. The screen finishes itself when a
 * reset-success event arrives.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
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
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.helper.OnClickEventListener;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;

import rx.functions.Action1;

public class ForgetPwdStepOneActivity extends BaseActivity {


    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.next)
    TextView mNext;


    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_foget_pwd1, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        initListener();
        hideDividerLine();
        notifyChangeView();

    }

    //初始化监听
    private void initListener() {
        // initListener runs after ButterKnife.bind has attached Next's click listener, which
        // leaves the view clickable, so this call is what disables Next until text is typed.
        mNext.setClickable(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked here; the number's format is validated on click.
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
        // The watcher is added before this setText, so prefilling a stored phone also triggers
        // afterTextChanged and enables Next.
        if (DBService.getUser(this) != null && !"".equals(DBService.getUser(this).getUuid()) && DBService.getUser(this).getUuid() != null) {
            mEtPhone.setText(DBService.getUser(this).getPhone());
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        if (MessageEvent.CODE_RESET_PWD_SUCCESS == event.getCode()) {
            finish();
        }
    }

    @OnClick(R.id.next)
    public void onClick() {
        new OnClickEventListener(findViewById(R.id.next)).setOnClickListener(new OnClickEventListener.OnClickListener() {
            @Override
            public void OnClickEventListener() {
                if (Util.isEmpty(mEtPhone)) {
                    // The toast says the phone number is empty; the next one says its format is
                    // wrong.
                    ToastUtil.makeToast(getActivity(), "手机号码为空");
                    return;
                }
                String phone = mEtPhone.getEditableText().toString();
                if (!Util.isPhoneNumber(phone)) {
                    ToastUtil.makeToast(getActivity(), "手机号格式不对哦");
                    return;
                }
                //请求服务器，获取验证码
                obtainCode(phone);
            }
        });
    }

    /**
     * Shared by both callbacks of obtainCode to show either the server's result_msg or a generic
     * failure text.
     */
    public void onReObtainCodeFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void obtainCode(String phone) {
        // Both callbacks dismiss the dialog before doing anything else, so it closes on success,
        // server error and network error alike.
        showLoadingDialog();
        // The phone number and the number 2 are passed as they are.
        HttpInterface.getInstance().sendSMSValidCode(phone, 2, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("sendSMSValidCode========" + jsonObject.toString());
                dismissLoadingDialog();
                CodeBean codeBean = new Gson().fromJson(jsonObject, CodeBean.class);
                // 0 is the only code treated as success; the loading dialog is already gone before
                // the next screen opens.
                if (codeBean.getResult_code() == 0) {
                    Intent intent = new Intent(ForgetPwdStepOneActivity.this, ForgetPwdStepTwoActivity.class);
                    intent.putExtra("phone", mEtPhone.getText().toString());
                    // Step two gets the phone number from the field and the autoToGetPsd flag set
                    // to true.
                    intent.putExtra("autoToGetPsd", true);
                    startActivity(intent);
                } else {
                    onReObtainCodeFailure(codeBean.getResult_msg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                // Network and parsing failures lead here and show one fixed failure message,
                // whatever the cause.
                onReObtainCodeFailure("操作失败");
            }
        });
    }


    @Override
    protected CharSequence getTopTitle() {
        return "";
    }

    @Override
    protected void notifyChangeView() {

    }
}
