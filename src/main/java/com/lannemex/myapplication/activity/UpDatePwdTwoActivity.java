/*
 * Runs the second step of a password change: the user types a new password, and after a length
 * check it is sent with the old password from the previous screen to the updPwd endpoint.
 * initNativeView binds the views, reads the oldPwd extra and adds a watcher that enables next only
 * while the field has text. onClick either toggles password masking or validates the input and
 * calls resetPwd. A zero result_code opens UpDatePwdThreeActivity and closes this screen, and an
 * exit event posted elsewhere also closes it.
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

public class UpDatePwdTwoActivity extends BaseActivity {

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
     * True means the password is masked; the eye click flips this flag and the icon together.
     */
    private boolean eyeFlag = true;
    private UpDatePwdTwoActivity activity = null;

    /**
     * Current password from the previous screen's oldPwd extra, which resetPwd sends as oldPwd; it
     * is null if the extra is absent.
     */
    private String oldPwd = "";


    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_up_date_pwd_two, null);
    }

    @Override
    protected void initNativeView() {
        // Must run before any field below is touched, since mPwd and mNext stay null until they
        // are bound.
        ButterKnife.bind(this);
        hideDividerLine();
        activity = this;
        oldPwd = getIntent().getStringExtra("oldPwd");
        // eyeFlag starts true, so the field opens masked to match the hidden-eye state.
        if (eyeFlag) {
            mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Next starts disabled, and the watcher below re-enables it once the field holds at least
        // one character.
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
                // Any non-empty text makes next active and clickable, and clearing the field back
                // to zero length greys it out and disables it again. Length limits are checked
                // only in onClick.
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
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Code 1019 is posted by UpDatePwdThreeActivity just before it opens login, so this
        // screen closes too.
        if (MessageEvent.CODE_EXIT_SUCCESS == event.getCode()) {
            finish();
        }
    }

    @Override
    protected void notifyChangeView() {
    }


    @OnClick({R.id.lay_eye, R.id.next})
    public void onClick(View view) {
        OnClickEventListener listener = new OnClickEventListener(view);
        switch (view.getId()) {
            case R.id.lay_eye:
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
                        // The checks run in this order: empty first, then under 6 characters, then
                        // over 16, so lengths 6 to 16 inclusive pass. For example, a 5-character
                        // entry stops at the minimum-length toast and never reaches resetPwd.
                        if (Util.isEmpty(mPwd)) {
                            ToastUtil.makeToast(getActivity(), "请输入新密码");
                            return;
                        } else {
                            if (mPwd.getText().toString().length() < 6) {
                                ToastUtil.makeToast(getActivity(), "密码不能少于6位");
                                return;
                            } else if (mPwd.getText().toString().length() > 16) {
                                ToastUtil.makeToast(getActivity(), "密码不能多于16位");
                                return;
                            }
                        }
                        resetPwd(oldPwd, mPwd.getText().toString());
                    }
                });


                break;
        }
    }

    public void resetPwd(String oldPass, String newPass) {
        // The dialog shown here is dismissed on every way out: the success response, the error
        // callback, or an exception while building the request.
        showLoadingDialog();
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("oldPwd", oldPass);
            requestData.put("newPwd", newPass);
            // The body is the JSON object {"oldPwd":..., "newPwd":...}, sent with an
            // application/json content type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().updPwd(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    dismissLoadingDialog();
                    ResultBean result = new Gson().fromJson(jsonObject,ResultBean.class);
                    // Only result_code 0 counts as success; any other code shows the fixed failure
                    // toast and does not use the server's message.
                    if (result.getResult_code() == 0) {
                        onUpdatePwdSuccess();
                    } else {
                        onUpdatePwdFailure("修改密码失败");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    dismissLoadingDialog();
                }
            });
        }catch(Exception e)
        {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }



    /**
     * Moves on to the final step and finishes this activity, so going back does not return to the
     * password form.
     */
    public void onUpdatePwdSuccess() {
        launch(UpDatePwdThreeActivity.class);
        finish();
    }

    public void onUpdatePwdFailure(String msg) {
        ToastUtil.makeToast(this, msg);
    }


}
