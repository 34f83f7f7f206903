/*
 * Shows and edits the signed-in user's profile. initNativeView binds the views and calls
 * getUserData, which fetches the current user, saves it through DBService and keeps it in entity.
 * getUserData then fills the name, phone and company views, masking any value that
 * Util.isPhoneNumber accepts. A click on lay_login_out runs SaveUserData, which posts the editable
 * name and company as JSON and, on result_code 0, fetches the user again so the views show the
 * saved values. lay_zhuxiao asks for confirmation, then deletes the local user, posts
 * CODE_EXIT_SUCCESS and opens LoginActivity.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.lannemex.myapplication.bean.UserBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.dialog.NormalAlertDialog;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.view.SwitchView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.functions.Action1;

public class ShezhiActivity extends BaseActivity {


    @Bind(R.id.et_nicheng)
    EditText mEtNicheng;
    @Bind(R.id.lay_phone)
    RelativeLayout mLayPhone;
    @Bind(R.id.lay_mima)
    RelativeLayout mLayMima;
    @Bind(R.id.et_danwei)
    EditText mEtDanwei;
    @Bind(R.id.sb_yingyan)
    SwitchView mSbYingyan;
    @Bind(R.id.lay_login_out)
    RelativeLayout mLayLoginOut;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.txt_name)
    TextView mTxtName;
    @Bind(R.id.lay_zhuxiao)
    RelativeLayout mLayZhuXiao;
    private Context mContext;
    /**
     * Holds the last parsed current-user response, or null until the first fetch returns. It is
     * assigned even when result_code is non-zero, which is why SaveUserData checks getData()
     * before using it.
     */
    private UserBean entity;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_shezhi,null);
    }

    @Override
    protected void initNativeView() {
        Util.initStatusBar(getWindow());
        // Binding comes before getUserData because that method's callback writes into the bound
        // views.
        ButterKnife.bind(this);
        mContext = this;
        hideDividerLine();
        setNavigationIcon(R.drawable.back_white);

        getUserData();
        notifyChangeView();
    }

    @Override
    public void onEvent(MessageEvent event){
        super.onEvent(event);
        // CODE_EXIT_SUCCESS is also what the account-removal confirmation posts, so this screen
        // closes when that event reaches it.
        if(MessageEvent.CODE_EXIT_SUCCESS == event.getCode()){
            finish();
        }
    }

    private void SaveUserData(){
        // The loading dialog is dismissed on every exit path: the response, the request error and
        // the catch below.
        showLoadingDialog();
        final JSONObject requestData  = new JSONObject();
        try {
            String userName = mEtNicheng.getText().toString();
            // A name left as shown may be the masked phone number, so the stored name is sent.
            if (entity != null && entity.getData() != null && userName.equals(mTxtName.getText().toString())) {
                userName = entity.getData().getUserName();
            }
            requestData.put("userName", userName);
            // sex and avatar go out as the fixed values 0 and an empty string on every save; only
            // the name and company come from the form.
            requestData.put("sex", 0);
            requestData.put("avatar", "");
            requestData.put("company", mEtDanwei.getText().toString());
            System.out.println("requestData.toString()==============" + requestData.toString());
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance()
                    .updUserInfo(requestBody, new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            System.out.println("jsonObject==============" + jsonObject);
                            dismissLoadingDialog();
                            Gson gson = new Gson();
                            ResultBean bean = gson.fromJson(jsonObject,ResultBean.class);
                            // On result_code 0 the user is fetched again, which refills and
                            // re-masks the fields. Any other code only shows a toast and leaves
                            // the edits in place.
                            if(bean.getResult_code() == 0){
                                ToastUtil.makeToast(ShezhiActivity.this,"保存成功");
                                getUserData();
                            }else{
                                ToastUtil.makeToast(ShezhiActivity.this,"保存失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissLoadingDialog();
                        }
                    });
        } catch (Exception e) {
            // Reached if building the JSON or issuing the request throws; dismissing the dialog
            // here keeps it from staying on screen.
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    private void getUserData(){
        HttpInterface.getInstance()
                .getCurrentUser(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        Gson gson = new Gson();
                        // entity is replaced before the result_code check, so a failed response
                        // still overwrites the previous value.
                        entity = gson.fromJson(jsonObject,UserBean.class);
                        if(entity.getResult_code() == 0 && entity.getData() != null){
                            DBService.saveUser(mContext, entity.getData());
                            String UserName = entity.getData().getUserName();
                            if(Util.isPhoneNumber(UserName)){
                                // Keeps the first three and the last four digits; for example,
                                // 12345678901 becomes 123****8901.
                                UserName = UserName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                            }
                            mEtNicheng.setText(UserName);


                            String phone = entity.getData().getPhone();
                            if(Util.isPhoneNumber(phone)){
                                phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                            }
                            mTvPhone.setText(phone);
                            // txt_name gets the same possibly masked string as et_nicheng, which
                            // lets SaveUserData detect an unchanged name by comparing the two.
                            mTxtName.setText(UserName);

                            mEtDanwei.setText(entity.getData().getCompany());
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed fetch is ignored, leaving whatever values the views already show.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void notifyChangeView() {

    }

    @OnClick({R.id.lay_login_out, R.id.lay_phone, R.id.lay_mima,R.id.lay_zhuxiao})
    public void onViewClicked(View view) {
        // The ids handled here are the four rows the binder wires to this method; any other id
        // falls through with no action.
        switch (view.getId()) {
            case R.id.lay_login_out:
                // lay_login_out triggers the profile save.
                SaveUserData();
                break;
            case R.id.lay_phone:
                startActivity(new Intent(this,UpdatePhoneOneActivity.class));
                break;
            case R.id.lay_mima:
                startActivity(new Intent(this,UpDatePwdOneActivity.class));
                break;
            case R.id.lay_zhuxiao:
                NormalAlertDialog normalAlertDialog = new NormalAlertDialog.Builder(mContext).build();
                normalAlertDialog.showNormalAlertDialog(mContext,"是否注销账号？");
                normalAlertDialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                    // Confirming deletes the stored user first, then posts CODE_EXIT_SUCCESS
                    // before LoginActivity starts and this screen finishes.
                    @Override
                    public void onRightButtonClick() {
                        DBService.deleteUser(mContext);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE_EXIT_SUCCESS, ""));
                        Intent intent = new Intent(ShezhiActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onLeftButtonClick() {

                    }
                });
                break;
        }
    }

    @Override
    protected CharSequence getTopTitle() {
        return null;
    }
}
