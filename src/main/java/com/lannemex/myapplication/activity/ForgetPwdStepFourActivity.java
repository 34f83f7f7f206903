/*
 * Final screen of the password-reset flow, with a single button that ends the flow. On click it
 * broadcasts a reset-success event, opens the login screen and closes itself.
 * ForgetPwdStepOneActivity listens for that event and finishes, so the earlier steps do not stay
 * on the stack.
 */
package com.lannemex.myapplication.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.helper.OnClickEventListener;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdStepFourActivity extends BaseActivity {

    @Bind(R.id.lay_login)
    TextView mLayLogin;


    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_forget_pwd4, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {

    }

    @Override
    protected CharSequence getTopTitle() {
        return "";
    }



    @OnClick(R.id.lay_login)
    public void onClick() {
        // The reset-success handling runs inside the OnClickEventListener callback attached to the
        // same view, not directly in this method.
        new OnClickEventListener(findViewById(R.id.lay_login)).setOnClickListener(new OnClickEventListener.OnClickListener() {
            @Override
            public void OnClickEventListener() {
                // The event is posted before launching login so that subscribed earlier steps,
                // such as ForgetPwdStepOneActivity, close themselves.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CODE_RESET_PWD_SUCCESS, ""));
                launch(LoginActivity.class);
                finish();
            }
        });
    }
}
