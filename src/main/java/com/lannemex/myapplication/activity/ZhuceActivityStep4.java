/*
 * Final registration screen: its login button broadcasts CODE_REGISTER_SUCCESS on the default
 * EventBus, opens LoginActivity and finishes itself. Earlier registration steps finish when they
 * receive that event.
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

public class ZhuceActivityStep4 extends BaseActivity {
    @Bind(R.id.lay_login)
    TextView mLayLogin;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zhuce4, null);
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
        // onClick takes no view argument, so the wrapper is built around the view looked up again
        // by R.id.lay_login.
        final OnClickEventListener listener = new OnClickEventListener(findViewById(R.id.lay_login));
        listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
            @Override
            public void OnClickEventListener() {
                // Posting before launching LoginActivity lets any registration steps still open
                // finish on this event.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CODE_REGISTER_SUCCESS, ""));
                launch(LoginActivity.class);
                finish();
            }
        });
    }
}
