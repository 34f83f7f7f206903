/*
 * Shows one class's details screen and lets the user sign up and pay for it. On start it reads the
 * class id from the launching Intent, fetches the class info over HTTP, fills the header views and
 * shows one of three tab fragments chosen by curIndex. Tab clicks rebuild the selected fragment
 * from the cached classInfoBean. The sign-up button opens a confirmation fragment and posts a
 * sign-up request; on result code 0 it asks the user to pay, then fills a PayReq from the server's
 * order data and sends it through the WeChat SDK. An event with code 1023 triggers a reload, so
 * the shown sign-up state refreshes.
 */
package com.lannemex.myapplication.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.ClassInfoBean;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.UnifiedOrderBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.databinding.ActivityClassDetailBinding;
import com.lannemex.myapplication.dialog.NormalAlertDialog;
import com.lannemex.myapplication.fragment.BaomingFragment;
import com.lannemex.myapplication.fragment.ClassJianJieFragment;
import com.lannemex.myapplication.fragment.LargeMoneyDialogFragment;
import com.lannemex.myapplication.fragment.RecommendedCoursesFragment;
import com.lannemex.myapplication.fragment.ScheduleFragment;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.view.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 班级详情
 */

public class ClassDetailActivity extends BaseActivity implements View.OnClickListener{
    private ActivityClassDetailBinding binding;
    private ClassJianJieFragment mClassJianJieFragment;
    private ScheduleFragment mScheduleFragment;
    private RecommendedCoursesFragment mRecommendedCoursesFragment;
    /**
     * Zero-based tab index (0 to 2), set only by tab clicks and reused by getClassInfo to reselect
     * the same tab after every reload; the showrb_N methods pass one-based indices to
     * setTabSelection instead.
     */
    private int curIndex = 0;
    private String classUUID;
    /**
     * Last parsed class info response; null until the first load succeeds, and checked before
     * building fragments or signing up.
     */
    private ClassInfoBean classInfoBean;
    /**
     * Arguments holder, replaced by a new Bundle each time setTabSelection creates a fragment.
     */
    private Bundle bundle = null;

    @Override
    protected View getContentViewId() {
        // Inflates the layout through data binding and keeps the binding, through which every view
        // in this class is reached.
        binding=DataBindingUtil.setContentView(this,R.layout.activity_class_detail);
        return binding.getRoot();
    }

    @Override
    protected void initNativeView() {
        // The id passed by the caller under "classUUID"; it is used unchanged for both the info
        // request and the sign-up body.
        classUUID=getIntent().getStringExtra("classUUID");
        System.out.println("classUUID---------------->"+classUUID);

        // api and req are created here before the first load, because payWeixin and sendPayReq use
        // them without null checks.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        req=new PayReq();
        initView();
        notifyChangeView();

    }

    @Override
    protected void notifyChangeView() {
        // Every reload goes through getClassInfo, which also redraws the header and the current
        // tab.
        getClassInfo();
    }

    private void initView() {
        hideDividerLine();
        setRootColor(R.color.transparent);

        binding.rb1.setOnClickListener(this);
        binding.rb2.setOnClickListener(this);
        binding.rb3.setOnClickListener(this);
        // layBuy's clickability is later switched by setDataToTop according to the sign-up state.
        binding.layBuy.setOnClickListener(this);
    }

    @Override
    protected CharSequence getTopTitle() {
        return null;
    }



    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Code 1023 stores the event message in payMessage and refetches the class info so the
        // header shows the new sign-up state.
        if (1023 == event.getCode()) {
            payMessage = (String) event.getMessage();
            getClassInfo();
        }
    }

    private void getClassInfo(){
        showLoadingDialog();

        System.out.println("-------------getClassInfo---------------");

        // On success the JSON is parsed into classInfoBean and the loading dialog is closed. Null
        // data shows a toast and leaves the views as they were. Otherwise the header is filled and
        // the tab is reselected from curIndex (0 to rb_1, 1 to rb_2, 2 to rb_3), so after the user
        // picked the third tab a reload reopens that tab with fresh data.
        HttpInterface.getInstance().getClassInfo(classUUID, new Action1<JsonObject>(){
            @Override
            public void call(JsonObject object){
                Gson gson=new Gson();
                System.out.println("getClassInfo-------------------------->"+object);
                classInfoBean=gson.fromJson(object,ClassInfoBean.class);
                dismissLoadingDialog();
                if (classInfoBean.getData() == null) {
                    ToastUtil.show("暂无详情");
                    return;
                }
                setDataToTop(classInfoBean.getData());
                switch (curIndex) {
                    case 0:
                        binding.rgTabs.check(R.id.rb_1);
                        showrb_1();
                        break;
                    case 1:
                        binding.rgTabs.check(R.id.rb_2);
                        showrb_2();
                        break;
                    case 2:
                        binding.rgTabs.check(R.id.rb_3);
                        showrb_3();
                        break;
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure only the loading dialog is closed; no message is shown and the views
                // keep their previous content.
                dismissLoadingDialog();
                throwable.printStackTrace();
            }
        });



    }

    /**
     * 设置顶部数据
     * @param data
     */
    private void setDataToTop(ClassInfoBean.DataBean data) {
        //是否报名
        if(data.getIsSignup()==1)
        {
            // isSignup equal to 1 greys out the button and makes it unclickable; any other value
            // shows it as active again, so a reload can switch it either way.
            binding.tvBuy.setText("已报名");
            binding.layBuy.setClickable(false);
            binding.layBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
        }else
        {
            binding.tvBuy.setText("立即报名");
            binding.layBuy.setClickable(true);
            binding.layBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian);
        }
        //授课方式
        if(data.getWay()==1)
        {
            // Only way values 1, 2 and 3 set text; any other value leaves the view's previous text
            // in place.
            binding.way.setText("线上授课");
        }else if(data.getWay()==2)
        {
            binding.way.setText("线下授课");
        }else if(data.getWay()==3)
        {
            binding.way.setText("线上+线下");
        }

        binding.title.setText(data.getClassName());

        // setFlags replaces all paint flags, so anti-aliasing is re-added in the same call as the
        // strike-through on the original price.
        binding.yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // Both prices are turned into strings by concatenation before Util.getTwoXiaoshuOrNo
        // formats them.
        binding.yuanjia.setText(Util.getTwoXiaoshuOrNo(""+data.getEntryFee()));
        binding.youhuijia.setText(Util.getTwoXiaoshuOrNo(""+data.getDiscountFee()));

        binding.time.setText("开班时间："+data.getStartDate());
        binding.count.setText("开班课时："+data.getClassHour());

        // The cover image shows default_image while loading and when the load fails.
        Glide.with(this).load(data.getCoverPath()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(binding.cvVideoView);
    }

    private void showrb_1() {
        // Passes the one-based index 1 and makes only the first tab's indicator visible.
        setTabSelection(1);
        binding.iv1.setVisibility(View.VISIBLE);
        binding.iv2.setVisibility(View.INVISIBLE);
        binding.iv3.setVisibility(View.INVISIBLE);
    }

    private void showrb_2() {
        setTabSelection(2);
        binding.iv2.setVisibility(View.VISIBLE);
        binding.iv1.setVisibility(View.INVISIBLE);
        binding.iv3.setVisibility(View.INVISIBLE);
    }

    private void showrb_3() {
        setTabSelection(3);
        binding.iv3.setVisibility(View.VISIBLE);
        binding.iv2.setVisibility(View.INVISIBLE);
        binding.iv1.setVisibility(View.INVISIBLE);
    }

    //设置显示的fragment
    private void setTabSelection(int index) {
        // Before the first successful load no fragment is built, though the caller still switches
        // the indicator images.
        if (classInfoBean == null) return;
        if (classInfoBean.getData() == null) return;

        // All existing tab fragments are hidden, then the selected tab's old fragment (if any) is
        // removed and a fresh one is added with the current data under "bean". A tab therefore
        // always shows the latest classInfoBean. For example, selecting tab 2 and then tab 1 hides
        // the schedule fragment and replaces the intro fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (mClassJianJieFragment != null) {
                    transaction.remove(mClassJianJieFragment);
                }
                mClassJianJieFragment = new ClassJianJieFragment();
                bundle = new Bundle();
                bundle.putSerializable("bean", classInfoBean.getData());
                mClassJianJieFragment.setArguments(bundle);
                transaction.add(R.id.content, mClassJianJieFragment);
                break;
            case 2:
                if (mScheduleFragment != null) {
                    transaction.remove(mScheduleFragment);
                }
                mScheduleFragment = new ScheduleFragment();
                bundle = new Bundle();
                bundle.putSerializable("bean", classInfoBean.getData());
                mScheduleFragment.setArguments(bundle);
                transaction.add(R.id.content, mScheduleFragment);
                break;
            case 3:
                if (mRecommendedCoursesFragment != null) {
                    transaction.remove(mRecommendedCoursesFragment);
                }
                mRecommendedCoursesFragment = new RecommendedCoursesFragment();
                bundle = new Bundle();
                bundle.putSerializable("bean", classInfoBean.getData());
                mRecommendedCoursesFragment.setArguments(bundle);
                transaction.add(R.id.content, mRecommendedCoursesFragment);
                break;
        }
        // commitAllowingStateLoss lets the change go through even after the activity has saved its
        // state, such as when the network callback arrives in the background, at the cost of the
        // change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hides every tab fragment that has been created; null fields are skipped because their tabs
     * were never opened.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mClassJianJieFragment != null) transaction.hide(mClassJianJieFragment);
        if (mScheduleFragment != null) transaction.hide(mScheduleFragment);
        if (mRecommendedCoursesFragment != null) transaction.hide(mRecommendedCoursesFragment);
    }


    @Override
    public void onClick(View view) {
        // For rb_1, showrb_1 runs before curIndex is set, while the other tabs set it first; in
        // every case curIndex matches the shown tab when onClick returns.
        switch (view.getId()) {
            case R.id.rb_1:
                showrb_1();
                curIndex = 0;
                break;
            case R.id.rb_2:
                curIndex = 1;
                showrb_2();
                break;
            case R.id.rb_3:
                curIndex = 2;
                showrb_3();
                break;
            case R.id.lay_buy://立即报名
                classSignup();
                break;
        }
    }

    /**
     * 班级报名
     */
    private void classSignup(){

        // Sign-up needs loaded class data, so the button does nothing before the first successful
        // load.
        if (classInfoBean == null) return;
        if(classInfoBean.getData()==null)return;

        // Confirmation fragment: which equal to 1 confirms and sends the request, and any other
        // value just closes it.
        final BaomingFragment fragment=new BaomingFragment();
        fragment.setOnItemClickLitener(new BaomingFragment.OnItemClickLitener() {
            @Override
            public void onItemClick(int which) {
                if(which==1)
                {
                    fragment.dismiss();
                    showLoadingDialog();
                    try {
                        // The body carries the class id, the stored user's uuid and clientType
                        // "APP". Any exception while building it, including one from
                        // DBService.getUser, ends in the catch below with a failure toast.
                        JSONObject requestData=new JSONObject();

                        requestData.put("busUUID",classUUID);
                        requestData.put("userUUID", DBService.getUser(ClassDetailActivity.this).getUuid());
                        requestData.put("clientType","APP");

                        System.out.println("requestData.toString()------------------>"+requestData.toString());
                        RequestBody body=RequestBody.create(MediaType.parse("application/json"),requestData.toString());
                        HttpInterface.getInstance().classSignup(
                                body,
                                new Action1<JsonObject>() {
                                    @Override
                                    public void call(JsonObject object) {
                                        System.out.println("classSignup-------------->"+object);
                                        dismissLoadingDialog();
                                        UnifiedOrderBean bean=(new Gson()).fromJson(object,UnifiedOrderBean.class);
                                        // Result codes: 0 leads to the payment prompt, 20001 shows
                                        // the server's message, 10001 opens
                                        // LargeMoneyDialogFragment, and any other code shows a
                                        // generic failure toast.
                                        if(bean.getResult_code()==0)
                                        {
                                            //报名成功
                                            payForClass(bean);
                                        }else if(bean.getResult_code()==20001)
                                        {
                                            ToastUtil.show(bean.getResult_msg());
                                        }
                                        else if (bean.getResult_code()==10001)
                                        {
                                            LargeMoneyDialogFragment dialog=new LargeMoneyDialogFragment();
                                            dialog.show(getActivity().getFragmentManager(),"fragment");
                                        }
                                        else {
                                            ToastUtil.show("报名失败了~");

                                        }

                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // A network error closes the loading dialog and shows the
                                        // same generic failure toast.
                                        ToastUtil.show("报名失败了~");
                                        dismissLoadingDialog();
                                    }
                                });

                    }catch (Exception e)
                    {
                        // A failure before the request is sent also closes the loading dialog, so
                        // it does not stay on screen.
                        ToastUtil.show("报名失败了~");
                        dismissLoadingDialog();
                        e.printStackTrace();
                    }

                }else
                {
                    fragment.dismiss();
                }
            }
        });
        // The confirmation is shown here; the request is only sent from its click callback.
        fragment.show(getFragmentManager(),"fragment");
    }

    /**
     * 班级付费
     */
    private void payForClass(final UnifiedOrderBean entity)
    {
        // The right button starts payment with the sign-up response; the left button triggers no
        // action in this class.
        NormalAlertDialog dialog=new NormalAlertDialog.Builder(this).build();
        dialog.showNormalAlertDialog(this,"报名该班级需要付费，是否支付？");
        dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
            @Override
            public void onRightButtonClick() {
                payWeixin(entity);
            }

            @Override
            public void onLeftButtonClick() {

            }
        });
    }

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Single PayReq reused for every payment, with its fields overwritten each time.
     */
    private PayReq req;
    /**
     * Payment loading dialog, separate from the one shown by showLoadingDialog.
     */
    private LoadingDialog dialog;
    private Map<String, String> resultunifiedorder = new HashMap<String, String>();
    /**
     * Holds the message of the last 1023 event.
     */
    private String payMessage="";

    /**
     * 支付
     */
    private void payWeixin(UnifiedOrderBean bean) {

        // Without WeChat installed, the user gets a toast and the WeChat site opens through
        // ACTION_VIEW, and payment stops.
        if (!api.isWXAppInstalled())// 判断微信安装程序
        {
            ToastUtil.makeToast(this,"未安装微信,不能完成支付，请安装微信重试");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://weixin.qq.com/"));
            startActivity(intent);
            return;
        }

        dialog = new LoadingDialog(this, "正在获取支付订单");
        dialog.show();

        // Code 0 copies the server's prepay order fields into req. The signature also comes from
        // the server response rather than being computed on the device.
        if (bean.getResult_code()==0) {

            req.appId = bean.getData().getAppid();
            req.partnerId = bean.getData().getPartnerid();
            req.prepayId = bean.getData().getPrepayid();
            req.packageValue =bean.getData().getPackageX();

            req.nonceStr = bean.getData().getNonceStr();// 随机串
            req.timeStamp = bean.getData().getTimestamp();

            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", req.appId));
            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
            signParams.add(new BasicNameValuePair("package", req.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
            req.sign = bean.getData().getSign();

            sendPayReq();
        } else if (bean.getResult_code()==20001) {
            // Code 20001 shows the server's message and closes the payment loading dialog.
            ToastUtil.show(bean.getResult_msg());
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 支付请求
     */
    private void sendPayReq() {
        // The loading dialog is closed before control passes to WeChat. The app is registered with
        // the order's appId, then the request is sent.
        if (dialog != null) {
            dialog.dismiss();
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }

}
