/*
 * First step of changing a password. The user types the current password and may toggle whether it
 * is shown. The user continues to UpDatePwdTwoActivity only if it matches the value stored in
 * SecureSharedPreferences under "pwd". A TextWatcher keeps the next button's look and clickability
 * in step with whether the field is empty. Clicks route through onClick by view id. The screen
 * finishes itself when a CODE_EXIT_SUCCESS event arrives, which UpDatePwdThreeActivity posts after
 * a successful change.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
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

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.helper.OnClickEventListener;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;

public class UpDatePwdOneActivity extends BaseActivity {

    @Bind(R.id.tv_foget)
    TextView mTvFoget;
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

    /**
     * True means the password is masked; onClick flips it together with the input type and the eye
     * icon.
     */
    private boolean eyeFlag = true; //眼睛
    private UpDatePwdOneActivity activity = null;
    private Context mContext;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_up_date_pwd_one, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        hideDividerLine();
        activity = this;
        mContext = this;

        if (eyeFlag) {
            // The masked type that onClick also sets, so the starting state matches
            // eyeFlag being true.
            mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Done after ButterKnife.bind, because attaching the click listener there makes the button
        // clickable; the field starts empty, so next starts disabled.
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
                // Typing a first character enables next with the active background and white text.
                // Deleting back to zero characters greys it and disables it again.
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


    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (MessageEvent.CODE_EXIT_SUCCESS == event.getCode()) {
            finish();
        }
    }


    @OnClick({R.id.next, R.id.lay_eye, R.id.tv_foget})
    public void onClick(View view) {
        // The forgot and next actions run inside this wrapper's callback for the clicked view,
        // while the eye toggle below runs immediately.
        final OnClickEventListener listener = new OnClickEventListener(view);
        switch (view.getId()) {
            case R.id.tv_foget:

                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {

                        Intent intent = new Intent(getActivity(), ForgetPwdStepTwoActivity.class);
                        // Passes the stored user's phone to the forgot-password flow, with
                        // autoToGetPsd false.
                        intent.putExtra("phone", DBService.getUser(mContext).getPhone());
                        intent.putExtra("autoToGetPsd", false);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.lay_eye:  //隐藏可见
                // Each tap swaps between visible and masked input and updates the icon, so two
                // taps return to the starting state.
                if (eyeFlag) {
                    mPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeFlag = false;
                    mEye.setImageResource(R.drawable.login_show);
                } else {
                    eyeFlag = true;
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEye.setImageResource(R.drawable.login_hide);
                }
                break;
            case R.id.next:
                listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
                    @Override
                    public void OnClickEventListener() {

                        // The checks run in order and stop at the first failure. For example,
                        // "abc12" (5 characters) gets the under-6 message, and a 17-character
                        // entry gets the over-16 message.
                        if (Util.isEmpty(mPwd)) {
                            ToastUtil.makeToast(getActivity(), "请输入原密码");
                            return;
                        } else if (mPwd.getText().toString().length() < 6) {
                            ToastUtil.makeToast(getActivity(), "密码不能少于6位");
                            return;
                        } else if (mPwd.getText().toString().length() > 16) {
                            ToastUtil.makeToast(getActivity(), "密码不能多于16位");
                            return;
                        }
                        // The lengths above count the untrimmed text, but the comparison trims it.
                        // So " abc123" passes as 7 characters and is then matched as "abc123".
                        if (!mPwd.getText().toString().trim().equals(SecureSharedPreferences.getString("pwd"))) {

                            ToastUtil.makeToast(getActivity(), "旧密码输入错误，请重新输入");
                        } else {
                            // The trimmed old password travels to the next step as "oldPwd".
                            Intent intent = new Intent(getActivity(), UpDatePwdTwoActivity.class);
                            intent.putExtra("oldPwd", mPwd.getText().toString().trim());
                            startActivity(intent);
                        }
                    }

                });

                break;
        }
    }
}
