/*
 * Final screen of the password change. It does no setup beyond binding. Its login button
 * broadcasts CODE_EXIT_SUCCESS over EventBus, opens LoginActivity and closes itself.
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

public class UpDatePwdThreeActivity extends BaseActivity {

    @Bind(R.id.lay_login)
    TextView mLayLogin;
    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_up_date_pwd_three, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        notifyChangeView();
    }

    @Override
    protected CharSequence getTopTitle() {
        return "";
    }

    @Override
    protected void notifyChangeView() {

    }

    @OnClick(R.id.lay_login)
    public void onClick() {
        // The button is fetched again by id instead of through the bound mLayLogin field.
        new OnClickEventListener(findViewById(R.id.lay_login)).setOnClickListener(new OnClickEventListener.OnClickListener() {
            @Override
            public void OnClickEventListener() {
                // Posted before launching login so that screens listening for this code, such as
                // UpDatePwdOneActivity, finish themselves and leave login on top.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CODE_EXIT_SUCCESS, ""));

                launch(LoginActivity.class);
                // Closing this screen as well ends the password-change flow.
                finish();

            }
        });
    }
}
