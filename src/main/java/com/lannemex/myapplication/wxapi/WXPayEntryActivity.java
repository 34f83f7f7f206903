/*
 * Receives result intents from the WeChat SDK and passes each one to handleIntent, which calls
 * back onResp. A successful pay response is posted on the default EventBus, and the activity
 * closes after any response.
 */
package com.lannemex.myapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannemex.myapplication.bean.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：支付成功时通知课程详情、班级详情和订单列表（1023）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a pay response with ERR_OK posts the event; failures and other response types just
        // finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageEvent<String>(1023, "支付成功"));
        }
        finish();
    }
}
