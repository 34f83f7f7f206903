/*
 * Final confirmation screen of the phone change, whose only action is the login view.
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

public class UpdatePhoneThreeActivity extends BaseActivity {

    @Bind(R.id.lay_login)
    TextView mLayLogin;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_update_phone_three, null);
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
        // The work runs in the callback handed to OnClickEventListener, built on the lay_login
        // view found again because onClick gets no view.
        OnClickEventListener listener = new OnClickEventListener(findViewById(R.id.lay_login));
        listener.setOnClickListener(new OnClickEventListener.OnClickListener() {
            @Override
            public void OnClickEventListener() {
                // The exit event is posted before login is launched, so screens listening for this
                // code, such as UpdatePhoneOneActivity, finish themselves instead of staying
                // behind it.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CODE_EXIT_SUCCESS, ""));
                launch(LoginActivity.class);
                finish();
            }
        });


    }

}
