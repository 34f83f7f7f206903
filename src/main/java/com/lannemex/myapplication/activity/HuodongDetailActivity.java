/*
 * Shows one activity's details, fetched with the "uuid" intent extra, and lets the user sign up or
 * cancel. initNativeView styles the window, reads the uuid and configures the WebView. It then
 * calls notifyChangeView, which loads the detail through HttpInterface and fills the text views,
 * status image, bottom button and HTML content. The actSignup field, refreshed from each response,
 * decides which confirmation dialog the bottom bar opens and which flag goes to operatorActivity:
 * 1 to sign up, 2 to cancel. After a successful operation the button flips at once, an EventBus
 * event is posted and the detail is loaded again.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.ActivityDetailEntity;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.fragment.BaomingFragment;
import com.lannemex.myapplication.fragment.CancelBaomingFragment;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.functions.Action1;

public class HuodongDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_act_time)
    TextView mTvActTime;
    @Bind(R.id.tv_act_address)
    TextView mTvActAddress;
    @Bind(R.id.tv_act_deadLine)
    TextView mTvActDeadLine;
    @Bind(R.id.tv_act_phone)
    TextView mTvActPhone;
    @Bind(R.id.tv_already)
    TextView mTvAlready;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.lay_bottom)
    LinearLayout mLayBottom;
    @Bind(R.id.ok)
    TextView mOk;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    private Context mContext;
    /**
     * Read from the intent before any request is made; the detail load and both operation requests
     * all send it.
     */
    private String uuid = null;
    private ActivityDetailEntity.ActInfoBean info = null;
    private WebSettings webSettings = null;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_huodong_detail, null);
    }

    @Override
    protected CharSequence getTopTitle() {
        return "活动详情";
    }

    @Override
    protected void initNativeView() {
        Util.initBlackStatusBar(getWindow(), this);

        hideDividerLine();
        setBaseTitleColor(R.color.c33);
        System.out.println("-----------setNavigationIcon(R.drawable.back_grey);---------------");

        mContext = this;
        // Read before notifyChangeView, so the first detail request carries it.
        uuid = getIntent().getStringExtra("uuid");
        // The WebView is configured before the first load, so these settings apply to the content
        // set in initData.
        initView();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        initData();
    }

    /**
     * Runs again after each successful sign-up or cancel, so the screen follows the server's
     * state. A response with a non-zero result_code leaves the views unchanged, and the error
     * callback does nothing.
     */
    private void initData() {
        HttpInterface.getInstance().getActivityDetail(uuid, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("getActivityDetail=================" + jsonObject);
                ActivityDetailEntity data = new Gson().fromJson(jsonObject, ActivityDetailEntity.class);
                if (data.getResult_code() == 0) {
                    info = data.getActInfo();
                    // actSignup is set here from the server, replacing the value set right after
                    // an operation.
                    actSignup = info.isActSignup();
                    if (actSignup) {
                        mOk.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
                        mOk.setText("取消报名");
                    } else {
                        mOk.setBackgroundResource(R.drawable.huodongbaoming_miaobian);
                        mOk.setText("报名");
                    }


                    // Status 99 hides the bottom bar, so neither sign-up nor cancel can be
                    // reached, and shows img_yijieshu. Any other status shows the bar and picks
                    // the image from actSignup.
                    if (info.getActStatus() == 99) {
                        mLayBottom.setVisibility(View.GONE);
                        mIvStatus.setImageResource(R.drawable.img_yijieshu);
                    } else {
                        mLayBottom.setVisibility(View.VISIBLE);
                        if (actSignup) {
                            mIvStatus.setImageResource(R.drawable.img_yibaoming);
                        } else {
                            mIvStatus.setImageResource(R.drawable.img_kebaoming);
                        }

                    }
                    mTvTitle.setText(info.getActTitle());
                    mTvTime.setText(info.getCreateTime());
                    mTvActTime.setText("活动时间：" + info.getActStartTime());
                    mTvActAddress.setText("活动地点：" + info.getActAddr());
                    mTvActDeadLine.setText("报名截止：" + info.getSignEndTime());
                    mTvActPhone.setText("联系电话：" + info.getLinkTel());
                    // The content is only a body fragment, so getHtmlData wraps it in a full page
                    // with viewport and image-size rules before it is loaded as UTF-8 HTML.
                    mWebview.loadDataWithBaseURL(null, getHtmlData(info.getActContent()), "text/html", "utf-8", null);
                    // Builds a comma-separated list of participant names, using "---" when a name
                    // is null or the literal string "null". Example: A, null, B gives "A,---,B,",
                    // and the trim below makes it "A,---,B".
                    StringBuffer buffer = new StringBuffer();
                    for (ActivityDetailEntity.ActInfoBean.ParticipantsBean bean : data.getActInfo().getParticipants()) {
                        buffer.append((bean.getUserName() == null || "null".equals(bean.getUserName()) ? "---" : bean.getUserName()) + ",");
                    }
                    String names = buffer.toString();
                    // With no participants the buffer is empty and the trailing-comma trim is
                    // skipped; without this check substring(0, -1) would throw.
                    if (names.length() > 0)
                        names = names.substring(0, names.length() - 1);
                    mTvAlready.setText(names);
                    // The count shown is the list size, so entries shown as "---" are counted too.
                    mTvAll.setText("（共" + data.getActInfo().getParticipants().size() + "人）");
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Wraps bodyHTML in a page whose viewport meta sets the width to the device's and turns off
     * user scaling, and whose style caps images at 100% width so they don't overflow sideways.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width:100% !important; width:auto; max-height: 100%;height:auto;}" +
                "</style></head><body style:\'height:auto;max-width: 100%; width:auto;\'>";
        return head + bodyHTML + "</body></html>";
    }

    /**
     * Configures the WebView once: JavaScript and DOM storage on, caching off, existing cache and
     * form data cleared, text zoom fixed at 100% and every zoom control off, so the content keeps
     * the layout set by getHtmlData's viewport.
     */
    private void initView() {
        webSettings = mWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.clearCache(true);
        mWebview.clearFormData();
        webSettings.setUseWideViewPort(false);//不使用大视图模式
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true); // 加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
    }

    /**
     * When actSignup is true, opens a cancel dialog that sends flag 2; otherwise opens a sign-up
     * dialog that sends flag 1. In both dialogs choice 1 confirms, and any other choice only
     * dismisses.
     */
    @OnClick(R.id.lay_bottom)
    public void onClick() {
        if(actSignup){
            final CancelBaomingFragment fragment = new CancelBaomingFragment();
            fragment.setOnItemClickLitener(new CancelBaomingFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(int choice) {
                    if (choice == 1) {
                        fragment.dismiss();
                        try {
                            // The body is JSON with activityUUID and flag. The dialog is already
                            // dismissed at this point, so any exception while building or sending
                            // the request is only printed.
                            JSONObject requestData = new JSONObject();

                            requestData.put("activityUUID", uuid);
                            requestData.put("flag", 2);
                            System.out.println("requestData.toString()==============" + requestData.toString());
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
                            HttpInterface.getInstance().operatorActivity(requestBody, new Action1<JsonObject>() {

                                       @Override
                                       public void call(JsonObject jsonObject) {
                                           ResultBean data = new Gson().fromJson(jsonObject, ResultBean.class);
                                           if (data.getResult_code() == 0) {
                                               // The button flips straight away; initData then
                                               // reloads and sets actSignup again from the server's
                                               // answer.
                                               actSignup=false;
                                               mOk.setBackgroundResource(R.drawable.huodongbaoming_miaobian);
                                               mOk.setText("报名");
                                               // Posts CODE_OPERATE_SUCCESS with an empty string
                                               // payload on the default EventBus.
                                               EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.CODE_OPERATE_SUCCESS, ""));
                                               initData();
                                           }
                                       }
                                   }
                                    , new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        fragment.dismiss();
                    }
                }
            });
            // Shown through getFragmentManager with the tag "fragment", the same tag the sign-up
            // dialog uses.
            fragment.show(getFragmentManager(), "fragment");
        }else {

            // Mirrors the cancel branch with flag 1. On success actSignup becomes true and the
            // button switches to the cancel label with the _hui background.
            final BaomingFragment fragment = new BaomingFragment();
            fragment.setOnItemClickLitener(new BaomingFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(int choice) {
                    if (choice == 1) {
                        fragment.dismiss();
                        try {
                            JSONObject requestData = new JSONObject();

                            requestData.put("activityUUID", uuid);
                            requestData.put("flag", 1);
                            System.out.println("requestData.toString()==============" + requestData.toString());
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
                            HttpInterface.getInstance().operatorActivity(requestBody, new Action1<JsonObject>() {

                                                 @Override
                                                 public void call(JsonObject jsonObject) {

                                                     ResultBean data = new Gson().fromJson(jsonObject, ResultBean.class);
                                                     if (data.getResult_code() == 0) {
                                                         actSignup=true;
                                                         mOk.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
                                                         mOk.setText("取消报名");
                                                         EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.CODE_OPERATE_SUCCESS, ""));
                                                         initData();
                                                     }
                                                 }
                                             }
                                    , new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        fragment.dismiss();
                    }
                }
            });
            fragment.show(getFragmentManager(), "fragment");

        }
    }

    /**
     * Starts false, so a tap on the bottom bar before the first detail response opens the sign-up
     * dialog.
     */
    private boolean actSignup=false;

}
