/*
 * Shows one course: getData fetches its details for the curUUID extra and fills title, price, buy
 * button and collected star, then rebuilds the selected tab's fragment and shows the video cover.
 * Playback runs through a PLVideoTextureView whose container mVideoView is moved between a
 * portrait host and a full-screen landscape host on each configuration change. A cover tap checks
 * content, free flag and purchase state, then dealClick registers first study through addLearn and
 * plays the period via getVideoUrl and startCurVideoView, or opens a PDF viewer. The fields
 * couseDetailBean, periodsBean, currentUrl, isFree, isBuy, isPlay and isAutoFinish are shared by
 * all handlers and are what decide each branch. Leaving after playback, or reaching the end of a
 * video, sends progress through commiteProgress, which then finishes the page or reloads. Buying
 * goes through a WeChat unified order, and an event with code 1023 later triggers a reload that
 * can mark the course bought.
 */
package com.lannemex.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.pili.pldroid.player.widget.PLVideoView;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.CouseDetailBean;
import com.lannemex.myapplication.bean.ExamRecordEntity;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.bean.UnifiedOrderBean;
import com.lannemex.myapplication.callback.CallBack;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.dialog.NormalAlertDialog;
import com.lannemex.myapplication.fragment.JianJieFragment;
import com.lannemex.myapplication.fragment.MuLuFragment;
import com.lannemex.myapplication.fragment.TuiJianFragment;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.Density;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.util.Utils;
import com.lannemex.myapplication.view.LoadingDialog;
import com.lannemex.myapplication.widget.GestureControllerListener;
import com.lannemex.myapplication.widget.MediaController;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 课程详情
 */

public class CourseDetailActivityQiNiu extends BaseActivity implements CallBack, View.OnTouchListener, PLOnInfoListener {
    /**
     * rb_1, rb_2 and rb_3 map through onViewClicked to setTabSelection 1, 2 and 3, which put
     * MuLuFragment, JianJieFragment and TuiJianFragment into mContent.
     */
    @Bind(R.id.rb_1)
    RadioButton mRb1;
    @Bind(R.id.rb_2)
    RadioButton mRb2;
    @Bind(R.id.rb_3)
    RadioButton mRb3;
    @Bind(R.id.rg_tabs)
    RadioGroup mRgTabs;
    /**
     * Tab indicators; each showrb_ method makes one VISIBLE and the other two INVISIBLE, so the
     * row keeps its spacing.
     */
    @Bind(R.id.iv_1)
    RelativeLayout mIv1;
    @Bind(R.id.iv_2)
    RelativeLayout mIv2;
    @Bind(R.id.iv_3)
    RelativeLayout mIv3;
    @Bind(R.id.content)
    FrameLayout mContent;
    @Bind(R.id.tv_topic)
    TextView mTvTopic;
    /**
     * Filled by getData as the two classify names joined by a slash, followed by the lecturer
     * label and name.
     */
    @Bind(R.id.tv_jiangshi)
    TextView mTvJiangshi;
    /**
     * Shows img_collected when the server's currCollect is the string "true", otherwise
     * img_uncollect.
     */
    @Bind(R.id.iv_star_2)
    ImageView mIvStar2;
    /**
     * Visible only when the course's isObligatory is 1.
     */
    @Bind(R.id.iv_bixiu_2)
    ImageView mIvBixiu2;
    @Bind(R.id.lay_bottom)
    LinearLayout mLayBottom;
    /**
     * Price and currency label are hidden together whenever the course is free or bought.
     */
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_renminbi)
    TextView mTvRenminbi;
    @Bind(R.id.tv_buy)
    TextView mTvBuy;
    @Bind(R.id.lay_buy)
    LinearLayout mLayBuy;

    private Context mContext;
    /**
     * Same object as this; kept so inner listeners and the share calls can pass the activity
     * without qualifying this.
     */
    private CourseDetailActivityQiNiu activity;
    private FragmentManager fragmentManager;
    private MuLuFragment mMuLuFragment;
    private JianJieFragment mJianJieFragment;
    private TuiJianFragment mTuiJianFragment;
    /**
     * Course id from the launching intent's "curUUID" extra; onNewIntent replaces it, and detail,
     * order, share and exam requests all use it.
     */
    private String curUUID = "";
    /**
     * Null until getData's first response arrives; most handlers check it before reading course
     * info.
     */
    private CouseDetailBean couseDetailBean = null;
    @Bind(R.id.controller_stop_play)
    ImageButton mControllerStopPlay;
    @Bind(R.id.controller_current_time)
    TextView mControllerCurrentTime;
    @Bind(R.id.controller_progress_bar)
    SeekBar mControllerProgressBar;
    @Bind(R.id.controller_end_time)
    TextView mControllerEndTime;
    @Bind(R.id.full_screen_image)
    ImageButton mFullScreenImage;
    @Bind(R.id.cover_image)
    ImageView mCoverImage;
    @Bind(R.id.cover_stop_play)
    ImageButton mCoverStopPlay;
    /**
     * Given to the player as its buffering indicator, and also shown and hidden directly by start
     * and pause.
     */
    @Bind(R.id.loading_view)
    LinearLayout mLoadingView;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mCurVideoView;
    /**
     * Portrait host that holds mVideoView at screen width and 220dp height.
     */
    @Bind(R.id.lay_portrait)
    LinearLayout mLayPortrait;
    /**
     * Only ever made visible while the landscape layout is visible, and hidden whenever the
     * controller hides.
     */
    @Bind(R.id.lay_ttp)
    LinearLayout mLayTtp;
    @Bind(R.id.landscape_back_image_btn)
    ImageButton mLandscapeBackImageBtn;
    @Bind(R.id.media_controller)
    MediaController mMediaController;
    @Bind(R.id.top_root)
    FrameLayout mTopRoot;
    @Bind(R.id.portrait_layout)
    FrameLayout mPortraitLayout;
    @Bind(R.id.landscape_layout)
    FrameLayout mLandscapeLayout;
    /**
     * Container moved between mLayPortrait and mLandscapeLayout on rotation; as an Android view it
     * can have only one parent at a time.
     */
    @Bind(R.id.video_view)
    FrameLayout mVideoView;
    private GestureDetector mGestureDetector;
    /**
     * Path of the selected period; "" means nothing has been selected. It is only ever assigned a
     * path together with periodsBean.
     */
    private String currentUrl = "";
    /**
     * 1 once the last committed studyLength reached the full duration; initVideo reads it.
     */
    private int isComplete = 0;
    /**
     * Seconds watched, as last computed by commiteProgress.
     */
    private int studyLength = 0;
    /**
     * True once playback has been started for a period; start, pause and stop do nothing while it
     * is false, and exiting then skips the confirmation dialog.
     */
    private boolean isPlay = false;
    /**
     * Set by the completion listener and never cleared in this class, so after one completed video
     * an exit finishes at once and commiteProgress reloads instead of finishing.
     */
    private boolean isAutoFinish = false;
    /**
     * Video length in milliseconds, copied from the controller's mDuration when progress is
     * committed.
     */
    private long mTotalTime = 0;
    /**
     * Loading dialog shown while an order is requested; dismissed on failure or just before the
     * pay request is sent.
     */
    private LoadingDialog dialog;
    private IWXAPI api;
    /**
     * One PayReq reused for every purchase; payWeixin overwrites each field it sends from the new
     * order.
     */
    private PayReq req;

    private Map<String, String> resultunifiedorder = new HashMap<>();
    private UnifiedOrderBean entity = null;
    @Bind(R.id.lay_test)
    LinearLayout mLayTest;
    /**
     * 1 when the course is bought, taken from the server's isBuy or forced to 1 when payMessage is
     * the payment success text; a zero price leaves it untouched.
     */
    private int isBuy = 0;
    /**
     * Message of the last event with code 1023; compared against the success text in getData.
     */
    private String payMessage = "";
    private Bundle bundle = null;
    /**
     * Selected tab index 0 to 2; getData re-selects it after each reload so the user stays on the
     * same tab.
     */
    private int curIndex = 0;
    /**
     * -1 until a period is chosen, then that period's isFree; 1 lets a cover tap start playback
     * without a purchase, and the value is also sent in the share link.
     */
    private int isFree = -1;
    /**
     * Period currently shown or played; getData sets it to the first period of the first catalog,
     * and catalog clicks and getVideoUrl replace it.
     */
    private CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean periodsBean;


    @Override
    protected CharSequence getTopTitle() {
        return null;
    }


    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_course_detail_qiniu, null);
    }

    @Override
    protected void initNativeView() {
    }

    @Override
    protected void notifyChangeView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.initBlackStatusBar(getWindow(), this);
        // Must run before initView and initData below, which dereference the bound views at once.
        ButterKnife.bind(this);
        hideDividerLine();
        setRootColor(R.color.transparent);
        mContext = this;
        activity = this;
        // May be null if the extra is absent; it is then passed as is to getCurriculaInfo.
        curUUID = getIntent().getStringExtra("curUUID");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Single request object, filled per order in payWeixin and sent in sendPayReq.
        req = new PayReq();
        // Share button checks in order: detail not loaded, no catalog list, empty catalog list,
        // then no period path; each shows a toast and stops, and only after all four does sharing
        // depend on payment.
        onClickRight(R.drawable.icon_zhuanfa, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couseDetailBean == null || couseDetailBean.getCurrInfo() == null) {
                    ToastUtil.makeToast(mContext, "正在获取课程内容哦");
                    return;
                } else if (couseDetailBean.getCurrInfo().getCurrCatalogs() == null) {
                    ToastUtil.makeToast(mContext, "当前没有可供分享的课程");
                    return;
                } else if (couseDetailBean.getCurrInfo().getCurrCatalogs() != null && couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0) {
                    ToastUtil.makeToast(mContext, "当前没有可供分享的课程");
                    return;
                } else if (currentUrl.equals("")) {
                    ToastUtil.makeToast(mContext, "当前没有可供分享的课时");
                    return;
                } else {
                    // periodsBean is non-null here because currentUrl only holds a path once a
                    // period was assigned with it. A free period or bought course shares at once;
                    // otherwise a dialog offers to buy, and its right button starts WeChat
                    // payment.
                    if (periodsBean.getIsFree() == 1 || isBuy == 1) {
                        share();
                    } else {
                        NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext)
                                .build();
                        dialog.showNormalAlertDialog(mContext, "购买课程后才可以分享", "请先购买");
                        dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                            @Override
                            public void onRightButtonClick() {
                                payWeixin();
                            }

                            @Override
                            public void onLeftButtonClick() {

                            }
                        });
                    }
                }
            }
        });
        initView();
        initData();
    }

    public void share() {
        // Repeats the loading checks so share can also be called on its own.
        if (couseDetailBean == null) {
            ToastUtil.makeToast(mContext, "正在获取课程内容哦");
            return;
        } else if (couseDetailBean.getCurrInfo() == null) {
            ToastUtil.makeToast(mContext, "正在获取课程内容哦");
            return;
        } else {
            UMImage image = null;
            // Uses the course avatar URL as thumbnail when it is non-null and non-empty, else the
            // bundled default_image.
            if (couseDetailBean.getCurrInfo().getAvatar() != null && !"".equals(couseDetailBean.getCurrInfo().getAvatar())) {
                image = new UMImage(activity, couseDetailBean.getCurrInfo().getAvatar());//网络图片
            } else {
                image = new UMImage(activity, R.drawable.default_image);
            }

            // Link is SHARE_URL followed by curUUID, avatar, video and isFree query parameters
            // appended as plain strings, so a free period ends the link with "&isFree=1".
            UMWeb web = new UMWeb(Constant.SHARE_URL + "?curUUID=" + couseDetailBean.getCurrInfo().getUuid() + "&avatar=" + couseDetailBean.getCurrInfo().getAvatar()
                    + "&video=" + currentUrl + "&isFree=" + isFree);
            web.setTitle(couseDetailBean.getCurrInfo().getCurName());
            web.setThumb(image);
            web.setDescription(couseDetailBean.getCurrInfo().getSummary());
            ShareBoardConfig config = new ShareBoardConfig();
            config.setCancelButtonText("取消");
            // Share board lists only WeChat chat and WeChat Moments with a custom cancel label;
            // the outcome reaches shareListener.
            new ShareAction(activity).withText("分享")
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .open(config);
        }
    }


    /**
     * Toasts on success or failure; start and cancel do nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Umeng share SDK so it can finish a share started here and
        // report to shareListener.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Code 1023 carries the payment outcome text; storing it before initData lets getData
        // treat the course as bought. initData also sets its listeners again on every call.
        if (1023 == event.getCode()) {
            payMessage = (String) event.getMessage();
            initData();

        }

    }

    private void initView() {
        // Tints both the thumb and the track with the c4078ff color.
        mControllerProgressBar.getThumb().setColorFilter(getResources().getColor(R.color.c4078ff), PorterDuff.Mode.SRC_ATOP);
        mControllerProgressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.c4078ff),
                PorterDuff.Mode.SRC_ATOP);
        mMediaController.setOnTouchListener(this);
        // Hiding the controller always hides mLayTtp; showing it brings mLayTtp back only while in
        // landscape.
        mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                if (mLayTtp != null) {
                    mLayTtp.setVisibility(View.GONE);
                }
            }
        });
        mMediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                if (mLandscapeLayout.getVisibility() == View.VISIBLE) {
                    mLayTtp.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts in portrait mode; onLandscapeChanged makes this layout visible later.
        mLandscapeLayout.setVisibility(View.GONE);
        // Receives events only through onTouch, which passes on touches on the controller.
        mGestureDetector = new GestureDetector(new GestureControllerListener(this));
        mCurVideoView.setBufferingIndicator(mLoadingView);
        mCurVideoView.setMediaController(mMediaController);
        // Controller and player are linked both ways: the view gets the controller, and the
        // controller is anchored to the view.
        mCurVideoView.setAVOptions(Utils.createAVOptions());
        mMediaController.setAnchorView(mCurVideoView);
        mCurVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        mCurVideoView.setLooping(false);
        mCurVideoView.setOnInfoListener(this);
        mCurVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                // Resumes where the period was left: a completed period starts at 0, otherwise at
                // studyLength seconds, e.g. 45 becomes a seek to 45000 ms. Relies on periodsBean
                // being set before any path reaches the player.
                mMediaController.mPlayer.seekTo(periodsBean.getIsComplete() == 1 ? 0L : periodsBean.getStudyLength() * 1000L);
            }
        });

        // initData, which runs after this method, registers another completion listener on the
        // same view.
        mCurVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                mMediaController.refreshProgress();
            }
        });
        mCurVideoView.setOnSeekCompleteListener(new PLOnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // After the resume seek from onPrepared, playback restarts only when a lesson has
                // been started.
                if (isPlay) {
                    mCurVideoView.start();
                }
            }
        });

    }

    private void getData() {
        // Reads the stored user's uuid, so a user must be saved. The error callback does nothing,
        // leaving the page as it was on a failed request.
        HttpInterface.getInstance().getCurriculaInfo(curUUID, DBService.getUser(this).getUuid(), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("jsonObject================" + jsonObject);
                Gson gson = new Gson();
                // couseDetailBean is replaced even when result_code is non-zero, so later null
                // checks pass with that response.
                couseDetailBean = gson.fromJson(jsonObject, CouseDetailBean.class);
                if (couseDetailBean.getResult_code() != 0) {
                    ToastUtil.makeToast(mContext, couseDetailBean.getResult_msg());
                } else {
                    //价格
                    double price = Double.parseDouble(couseDetailBean.getCurrInfo().getPrice());
                    // The price string must parse as a number or parseDouble throws. "0.00" gives
                    // 0.0 and the page shows free with the grey background; "99" with isBuy 0
                    // shows 99 and the active buy background.
                    if (price == 0.0 || price == 0 || price == 0.00) {
                        mTvPrice.setVisibility(View.GONE);
                        mTvRenminbi.setVisibility(View.GONE);
                        mTvBuy.setText("已购买(或免费)");
                        mLayBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
                    } else {
                        // The payment success text from the last 1023 event wins over the server's
                        // isBuy.
                        if (payMessage.equals("支付成功")) {
                            isBuy = 1;
                        } else {
                            isBuy = couseDetailBean.getCurrInfo().getIsBuy();
                        }
                        if (isBuy == 1) {
                            mTvPrice.setVisibility(View.GONE);
                            mTvRenminbi.setVisibility(View.GONE);
                            mTvBuy.setText("已购买(或免费)");
                            mLayBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
                        } else {
                            mTvPrice.setVisibility(View.VISIBLE);
                            mTvRenminbi.setVisibility(View.VISIBLE);

                            mTvBuy.setText("立即购买");
                            mTvPrice.setText(couseDetailBean.getCurrInfo().getPrice() + "");
                            mLayBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian);
                        }
                    }
                    mTvTopic.setText(couseDetailBean.getCurrInfo().getCurName());
                    mIvBixiu2.setVisibility(couseDetailBean.getCurrInfo().getIsObligatory() == 1 ? View.VISIBLE : View.GONE);
                    mTvJiangshi.setText(couseDetailBean.getCurrInfo().getOneClassifyName() +
                            "/" + couseDetailBean.getCurrInfo().getTwoClassifyName() + " 讲师：" + couseDetailBean.getCurrInfo().getLecturer());
                    if (couseDetailBean.getCurrInfo().getCurrCollect().equals("true")) {
                        mIvStar2.setImageResource(R.drawable.img_collected);
                    } else {
                        mIvStar2.setImageResource(R.drawable.img_uncollect);
                    }
                    // Default period is the first period of the first catalog; when either list is
                    // empty, currentUrl, periodsBean and isFree keep their earlier values.
                    if (couseDetailBean.getCurrInfo().getCurrCatalogs().size() > 0 && couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() > 0) {
                        currentUrl = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0).getPath();
                        periodsBean = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0);
                        isFree = periodsBean.getIsFree();
                    }
                    // Re-selects the remembered tab, which rebuilds its fragment from the new data
                    // and current isBuy.
                    switch (curIndex) {
                        case 0:
                            mRgTabs.check(R.id.rb_1);
                            showrb_1();
                            break;
                        case 1:
                            mRgTabs.check(R.id.rb_2);
                            showrb_2();
                            break;
                        case 2:
                            mRgTabs.check(R.id.rb_3);
                            showrb_3();
                            break;
                        default:
                            break;
                    }
                    // Shows the cover again after every reload, including the one that follows an
                    // automatic completion.
                    initVideo();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Called only from dealClick for a period whose studyLength is 0. On result 0 it sets isPlay
     * and starts currentUrl; JSONObject.put can throw JSONException, so building the body sits
     * inside the try.
     */
    private void addLearn(String curUUID, String catalogUUID, String periodsUUID) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curUUID", curUUID);
            jsonObject.put("catalogUUID", catalogUUID);
            jsonObject.put("periodsUUID", periodsUUID);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            HttpInterface.getInstance().addStudyRecord(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                    if (resultBean.getResult_code() == 0) {
                        isPlay = true;
                        startCurVideoView();
                    } else {
                        ToastUtil.makeToast(mContext, resultBean.getResult_msg());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switching course reloads through initData; isBuy, curIndex, periodsBean and currentUrl keep
     * old values until getData replaces them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        curUUID = intent.getStringExtra("curUUID");
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any orientation other than portrait is handled as landscape.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortraitChanged();
        } else {
            onLandscapeChanged();
        }
    }

    private void closeVideo() {
        mCurVideoView.stopPlayback();
    }

    private void onPortraitChanged() {
        // Already in the portrait host means there is nothing to move; otherwise addView would
        // receive a view that still has a parent, which Android rejects.
        if (mVideoView.getParent() == mLayPortrait) {
            return;
        }
        // Detaches mVideoView from the landscape host before it is added to the portrait one.
        mLandscapeLayout.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Density.getSceenWidth(mContext), Density.dp2px(mContext, 220));
        mLayPortrait.addView(mVideoView, layoutParams);
        mLandscapeLayout.setVisibility(View.GONE);
        mPortraitLayout.setVisibility(View.VISIBLE);
        setRootViewVisible(true);
        mLayBottom.setVisibility(View.VISIBLE);
        mLayTtp.setVisibility(View.GONE);
    }

    private void onLandscapeChanged() {
        // Clears both hosts so mVideoView has no parent, then adds it at full screen size and
        // hides mTopRoot and the bottom bar.
        mLayPortrait.removeAllViews();
        mLandscapeLayout.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Density.getSceenWidth(mContext), Density.getSceenHeight(mContext));
        mLandscapeLayout.addView(mVideoView, layoutParams);
        mPortraitLayout.setVisibility(View.GONE);
        mLandscapeLayout.setVisibility(View.VISIBLE);
        setRootViewVisible(false);
        mLayBottom.setVisibility(View.GONE);
    }

    public void setRootViewVisible(boolean visible) {
        mTopRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only requests the opposite orientation; the views move later when onConfigurationChanged
     * runs.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void onFullScreen() {
        if (mCurVideoView != null) {
            if (mLandscapeLayout.getVisibility() != View.VISIBLE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }


    /**
     * Always sets the path, but starts only when isPlay is true, showing the loading view and
     * hiding the play button over the cover.
     */
    public void startCurVideoView() {
        mCurVideoView.setVideoPath(currentUrl);
        if (isPlay) {
            mCurVideoView.start();
            mLoadingView.setVisibility(View.VISIBLE);
            mCoverStopPlay.setVisibility(View.GONE);
        }
    }


    public void restartCurVideoView() {
        if (isPlay) {
            mCurVideoView.start();
            mCoverStopPlay.setVisibility(View.GONE);
        }
    }

    public boolean isCurVideoPlaying() {
        return isPlay && mCurVideoView.isPlaying();
    }

    /**
     * True only for a started lesson whose player view is tagged "backstage_play".
     */
    public boolean needBackstagePlay() {
        return isPlay && "backstage_play".equals(mCurVideoView.getTag());
    }

    public void pauseCurVideoView() {
        if (isPlay) {
            mCurVideoView.pause();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Restores rotation 0, no mirroring and the paved aspect ratio set in initView.
     */
    private void resetConfig() {
        if (isPlay) {
            mCurVideoView.setRotation(0);
            mCurVideoView.setMirror(false);
            mCurVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        }
    }

    /**
     * Puts the cover and its play button back so a cover tap can start again.
     */
    public void stopCurVideoView() {
        if (isPlay) {
            resetConfig();
            mCurVideoView.stopPlayback();
            mLoadingView.setVisibility(View.GONE);
            mCoverImage.setVisibility(View.VISIBLE);
            mCoverStopPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only controller touches reach the gesture detector; returning false lets the controller
     * still handle the same touch.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.media_controller) {
            mGestureDetector.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onInfo(int what, int extra) {
        // On the first rendered frame the cover and its play button go away and the controller
        // hides.
        if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
            mCoverImage.setVisibility(View.GONE);
            mCoverStopPlay.setVisibility(View.GONE);
            mMediaController.hide();
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onClickNavigationIcon() {
        // In landscape, navigation first returns to portrait. Otherwise it pauses, then finishes
        // at once if no lesson was started or a video completed; else it asks first, and
        // confirming stops playback and commits progress, which finishes when the request returns.
        // Cancelling leaves the video paused.
        if (mLandscapeLayout.getVisibility() == View.VISIBLE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mCurVideoView.pause();
            if (!isPlay || isAutoFinish) {
                finish();
            } else {
                NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext)
                        .build();
                dialog.showNormalAlertDialog(mContext, "退出将结束课程的学习", "是否立刻退出？");
                dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                    @Override
                    public void onRightButtonClick() {
                        closeVideo();
                        commiteProgress();
                    }

                    @Override
                    public void onLeftButtonClick() {

                    }
                });
            }
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key follows the same exit rules as onClickNavigationIcon and is always consumed;
        // other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mLandscapeLayout.getVisibility() == View.VISIBLE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                mCurVideoView.pause();
                if (!isPlay || isAutoFinish) {
                    finish();
                } else {
                    NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext)
                            .build();
                    dialog.showNormalAlertDialog(mContext, "退出将结束课程的学习", "是否立刻退出？");
                    dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                        @Override
                        public void onRightButtonClick() {
                            closeVideo();
                            commiteProgress();
                        }

                        @Override
                        public void onLeftButtonClick() {

                        }
                    });
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提交学习进度
     */
    private void commiteProgress() {
        if (mCurVideoView == null) {
            return;
        }
        // mDuration is in milliseconds, as the division by 1000 below compares it in seconds.
        mTotalTime = mMediaController.mDuration;
        try {
            // Example: duration 125000 ms and position 60500 ms give studyLength 60, and 60 < 125
            // makes isComplete 0; after automatic completion studyLength is 125 and isComplete 1.
            // The int cast drops fractions of a second.
            studyLength = (int) ((isAutoFinish ? mTotalTime : mMediaController.getCurrentTime()) / 1000);

            if (studyLength >= mTotalTime / 1000) {
                isComplete = 1;
            } else {
                isComplete = 0;
            }
            // Checked after the progress fields are updated, so they change even when nothing is
            // sent.
            if (couseDetailBean == null || couseDetailBean.getCurrInfo() == null) {
                ToastUtil.makeToast(mContext, "获取课程详情失败");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curUUID", couseDetailBean.getCurrInfo().getUuid());
            // periodsBean is the period being played, as last set by getData, getVideoUrl or the
            // catalog list.
            jsonObject.put("periodsUUID", periodsBean.getUUID());
            jsonObject.put("studyLength", studyLength);
            jsonObject.put("isComplete", isComplete);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Success posts CODE_LEARN_SUCCESS. Every outcome, including a network error, then
            // either finishes a manual exit or, after automatic completion, reloads through
            // getData so periods show the new progress.
            HttpInterface.getInstance().updStudyRecord(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                    if (resultBean.getResult_code() == 0) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE_LEARN_SUCCESS, ""));
                        if (!isAutoFinish) {
                            finish();
                        } else {
                            getData();
                        }
                    } else {
                        if (!isAutoFinish) {
                            finish();
                        } else {
                            getData();
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (!isAutoFinish) {
                        finish();
                    } else {
                        getData();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Called from onCreate, onEvent and onNewIntent; each call sets these listeners again and ends
     * with getData.
     */
    private void initData() {
        mFullScreenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFullScreen();
            }
        });
        // Completion marks isAutoFinish and commits the full duration as progress.
        mCurVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                isAutoFinish = true;
                commiteProgress();
            }
        });

        mCurVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                return false;
            }
        });
        // No detail, no catalogs, no periods in the first catalog, or no path each stop playback
        // and show a toast.
        mCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couseDetailBean == null) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                } else if (couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                }
                if (couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() == 0) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                }

                if (currentUrl.equals("")) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                } else if (isFree == 1) {
                    isPlay = true;
                    startCurVideoView();
                } else if (isBuy == 0) {
                    initBuyDialog(2);
                    return;
                }
                // Local copy so the dialog callback uses the tapped period even if the field
                // changes before the user answers.
                final CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean periodsBean = CourseDetailActivityQiNiu.this.periodsBean;
                // A completed period asks before restarting, and only the right button proceeds.
                if (periodsBean.getIsComplete() == 1) {
                    NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext)
                            .build();
                    dialog.showNormalAlertDialog(mContext, "您已学习完，是否重新学习？");
                    dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                        @Override
                        public void onRightButtonClick() {
                            dealClick(periodsBean);
                        }

                        @Override
                        public void onLeftButtonClick() {

                        }
                    });
                } else {
                    dealClick(periodsBean);
                }

            }
        });
        getData();

    }

    /**
     * A period never studied (studyLength 0) is first registered through addLearn, which starts
     * playback itself on success. Paths ending in "pdf" or "PDF" open PdfWebViewActivity with the
     * period; any other ending, such as "Pdf", goes to getVideoUrl.
     */
    private void dealClick(CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean periodsBean) {
        String curUUID = periodsBean.getCurUUID();
        String catalogUUID = periodsBean.getCatalogUUID();
        String periodsUUID = periodsBean.getUUID();
        if (periodsBean.getStudyLength() == 0) {
            addLearn(curUUID, catalogUUID, periodsUUID);
        }
        if (periodsBean.getPath().endsWith("pdf") || periodsBean.getPath().endsWith("PDF")) {
            Intent intent = new Intent(mContext, PdfWebViewActivity.class);
            intent.putExtra("bean", periodsBean);
            startActivity(intent);
        } else {
            getVideoUrl(periodsBean);
        }
    }

    /**
     * mLayTtp appears only when isComplete is 1 and the landscape layout is visible. Glide loads
     * the course avatar into the cover, falling back to default_image on error.
     */
    private void initVideo() {
        mCoverImage.setVisibility(View.VISIBLE);
        mCoverStopPlay.setVisibility(View.VISIBLE);
        if (isComplete == 1 && mLandscapeLayout.getVisibility() == View.VISIBLE) {
            mLayTtp.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(couseDetailBean.getCurrInfo().getAvatar()).error(R.drawable.default_image).into(mCoverImage);
    }


    /**
     * One handler for the seven ids in the annotation, reached through the ViewBinder's listeners.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.iv_star_2, R.id.lay_buy, R.id.landscape_back_image_btn, R.id.lay_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                showrb_1();
                // curIndex is stored so getData restores this tab after a reload.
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
            case R.id.iv_star_2:
                // A currCollect of "true" sends flag 2, anything else flag 1; success reloads to
                // update the star.
                if (couseDetailBean == null || couseDetailBean.getCurrInfo() == null) {
                    return;
                } else if (couseDetailBean.getCurrInfo().getCurrCollect().equals("true")) {
                    operatorCurricula(2);
                } else {
                    operatorCurricula(1);
                }
                break;
            case R.id.lay_buy:
                // Already bought: no action. Missing detail, catalogs or periods stop playback
                // with a toast. Otherwise the dialog appears only when neither the server's isBuy
                // nor the local isBuy marks the course bought.
                if (isBuy == 1) {
                    return;
                } else if (couseDetailBean == null) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                } else if (couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                } else if (couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() == 0) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                }
                if (couseDetailBean.getCurrInfo().getIsBuy() == 1 || isBuy != 0) {
                    return;
                } else {
                    initBuyDialog(1);
                }
                break;
            case R.id.landscape_back_image_btn:
                // In landscape it returns to portrait; otherwise it stops the video and leaves
                // without asking, committing progress first when a lesson was played and not
                // completed automatically.
                if (mLandscapeLayout.getVisibility() == View.VISIBLE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    closeVideo();
                    if (!isPlay || isAutoFinish) {
                        finish();
                    } else {
                        commiteProgress();
                    }
                }
                break;
            case R.id.lay_test:
                //考试测验

                //判断是否学完课程
                if (mMuLuFragment == null || !mMuLuFragment.getIsComplete()) {
                    ToastUtil.makeToast(mContext, "学习完所有课程才能考试哟");
                    return;
                } else if (couseDetailBean == null) {
                    return;
                } else if (couseDetailBean.getCurrInfo() == null) {
                    return;
                }
                // Only existPaper "1" leads to the record request. Code 0 with a record scored
                // below passScore opens the exam, at or above shows the passed toast, and without
                // a record does nothing; codes 20001 and 101 also open the exam; other codes show
                // the no-paper toast.
                if ("1".equals(couseDetailBean.getCurrInfo().getExistPaper())) {
                    HttpInterface.getInstance().getTestPaperRecord(curUUID, new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            System.out.println("getTestPaperRecord==============" + jsonObject);
                            ExamRecordEntity entity = new Gson().fromJson(jsonObject, ExamRecordEntity.class);
                            if (entity.getResult_code() == 0) {
                                if (entity.getExamRecord() != null) {
                                    if (entity.getExamRecord().getScore() < entity.getExamRecord().getPassScore()) {
                                        gotoTest();
                                    } else {
                                        ToastUtil.makeToast(mContext, "您已考试通过啦,无需再考");
                                    }
                                }
                            } else {
                                if (entity.getResult_code() == 20001 || entity.getResult_code() == 101) {
                                    gotoTest();
                                } else {

                                    ToastUtil.makeToast(mContext, "还没有试卷哟");
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            System.out.println("throwable===========" + throwable);
                            ToastUtil.makeToast(mContext, "获取试卷出错啦");
                        }
                    });
                } else {
                    ToastUtil.makeToast(mContext, "还没有试卷哟");
                }
        }
    }

    /**
     * The exam URL carries the course uuid, course name, the stored user's phone and the
     * accessToken from SecureSharedPreferences as query parameters, and WebViewActivity receives
     * it with a title.
     */
    private void gotoTest() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "华智考场");
        intent.putExtra("url", Constant.EXAM_URL + "Exam/#/Examination?uuid=" + curUUID + "&courseName="
                + couseDetailBean.getCurrInfo().getCurName() + "&phone=" + DBService.getUser(mContext).getPhone() + "" +
                "&token=" + SecureSharedPreferences.getString("accessToken"));
        startActivity(intent);
    }

    /**
     * @param type 1：购买
     *             2：收费
     */
    private void initBuyDialog(int type) {
        // Pauses first so the video does not keep playing behind the dialog; the right button
        // starts WeChat pay and the left only closes.
        pauseCurVideoView();
        String message = type == 1 ? "是否购买本课程？" : "该课程需要付费观看，请先购买";
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext)
                .build();
        dialog.showNormalAlertDialog(mContext, message);
        dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
            @Override
            public void onRightButtonClick() {
                payWeixin();
            }

            @Override
            public void onLeftButtonClick() {

            }
        });
    }

    private void payWeixin() {
        // Without WeChat installed it shows a toast and opens the WeChat web page in a browser
        // instead of paying.
        if (!api.isWXAppInstalled()) {
            ToastUtil.makeToast(mContext, "未安装微信,不能完成支付，请安装微信重试");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://weixin.qq.com/");
            intent.setData(content_url);
            startActivity(intent);
        } else {
            dialog = new LoadingDialog(this, "正在获取支付订单");
            dialog.show();
            HttpInterface.getInstance().unifiedWechatOrder(curUUID, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    System.out.println("unifiedWechatOrder=============" + jsonObject);
                    Gson gson = new Gson();
                    entity = gson.fromJson(jsonObject, UnifiedOrderBean.class);
                    System.out.println("entity.getResult_code()============" + entity.getResult_code());
                    // On success the order's fields are copied into req, including the sign taken
                    // from the server response, and the request is sent; any other code shows the
                    // server message and closes the loading dialog.
                    if (entity.getResult_code() == 0) {
                        req.appId = entity.getData().getAppid();
                        req.partnerId = entity.getData().getPartnerid();
                        req.prepayId = entity.getData().getPrepayid();
                        req.packageValue = entity.getData().getPackageX();
                        req.nonceStr = entity.getData().getNonceStr();
                        req.timeStamp = entity.getData().getTimestamp();

                        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                        signParams.add(new BasicNameValuePair("appid", req.appId));
                        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                        signParams.add(new BasicNameValuePair("package", req.packageValue));
                        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                        req.sign = entity.getData().getSign();
                        sendPayReq();
                    } else {
                        ToastUtil.makeToast(mContext, entity.getResult_msg() + "");
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A network failure only closes the loading dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

        }
    }

    /**
     * Closes the loading dialog, then registers with the appId from the order before sending the
     * pay request.
     */
    private void sendPayReq() {
        if (dialog != null) {
            dialog.dismiss();
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    private void payZhifubao() {
    }

    /**
     * flag is 1 or 2, chosen from currCollect by the star click. Success reloads the details and
     * posts CODE_COLLECT_SUCCESS; a failure code shows the server message, and a network error is
     * ignored.
     */
    private void operatorCurricula(final int flag) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curUUID", couseDetailBean.getCurrInfo().getUuid());
            jsonObject.put("flag", flag);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            HttpInterface.getInstance().operatorCurricula(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                    if (resultBean.getResult_code() == 0) {
                        getData();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE_COLLECT_SUCCESS, ""));
                    } else {
                        ToastUtil.makeToast(mContext, resultBean.getResult_msg());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showrb_1() {
        // The indicator moves even when setTabSelection returns early because details are not
        // loaded yet.
        setTabSelection(1);
        mIv1.setVisibility(View.VISIBLE);
        mIv2.setVisibility(View.INVISIBLE);
        mIv3.setVisibility(View.INVISIBLE);
    }

    private void showrb_2() {
        setTabSelection(2);
        mIv2.setVisibility(View.VISIBLE);
        mIv1.setVisibility(View.INVISIBLE);
        mIv3.setVisibility(View.INVISIBLE);
    }

    private void showrb_3() {
        setTabSelection(3);
        mIv3.setVisibility(View.VISIBLE);
        mIv2.setVisibility(View.INVISIBLE);
        mIv1.setVisibility(View.INVISIBLE);
    }

    private void setTabSelection(int index) {
        // Before the first load no fragment can be built, so tab clicks then only move the
        // indicator.
        if (couseDetailBean == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides every existing fragment, then replaces the selected tab's fragment with a new
        // instance carrying the current course info.
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (mMuLuFragment == null) {
                    mMuLuFragment = new MuLuFragment();
                } else {
                    // Removing the old instance and adding a new one means the fragment always
                    // gets the latest bean and, for this tab, isBuy as arguments.
                    transaction.remove(mMuLuFragment);
                    mMuLuFragment = new MuLuFragment();
                }
                bundle = new Bundle();
                bundle.putSerializable("bean", couseDetailBean.getCurrInfo());
                bundle.putInt("isBuy", isBuy);
                mMuLuFragment.setArguments(bundle);
                // The tapped period becomes current. When bought nothing more happens here;
                // missing content stops playback with a toast; isBuy 0 opens the paid-content
                // prompt.
                mMuLuFragment.setOnItemClickCallBackLitener(new MuLuFragment.OnItemClickCallBackLitener() {
                    @Override
                    public void onItemClickCallBack(CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean periodsBean, int groupPosition, int childPosition) {
                        CourseDetailActivityQiNiu.this.periodsBean = periodsBean;
                        currentUrl = CourseDetailActivityQiNiu.this.periodsBean.getPath();
                        isFree = CourseDetailActivityQiNiu.this.periodsBean.getIsFree();
                        if (isBuy == 1) {
                            return;
                        } else if (couseDetailBean == null) {
                            stopCurVideoView();
                            ToastUtil.makeToast(mContext, "暂无视频课程哟");
                            return;
                        } else if (couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0) {
                            stopCurVideoView();
                            ToastUtil.makeToast(mContext, "暂无视频课程哟");
                            return;
                        } else if (couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() == 0) {
                            stopCurVideoView();
                            ToastUtil.makeToast(mContext, "暂无视频课程哟");
                            return;
                        }
                        if (isBuy == 0) {
                            initBuyDialog(2);
                        }
                    }
                });
                transaction.add(R.id.content, mMuLuFragment);
                break;
            case 2:

                if (mJianJieFragment == null) {
                    mJianJieFragment = new JianJieFragment();
                } else {
                    transaction.remove(mJianJieFragment);
                    mJianJieFragment = new JianJieFragment();
                }
                bundle = new Bundle();
                bundle.putSerializable("bean", couseDetailBean.getCurrInfo());
                mJianJieFragment.setArguments(bundle);
                transaction.add(R.id.content, mJianJieFragment);
                break;
            case 3:
                if (mTuiJianFragment == null) {
                    mTuiJianFragment = new TuiJianFragment();
                } else {
                    transaction.remove(mTuiJianFragment);
                    mTuiJianFragment = new TuiJianFragment();
                }
                // Declared locally, so the bundle field keeps the previous tab's arguments.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", couseDetailBean.getCurrInfo());
                mTuiJianFragment.setArguments(bundle);
                transaction.add(R.id.content, mTuiJianFragment);
                break;
        }
        // commitAllowingStateLoss lets the commit proceed when it runs from a network callback
        // after the activity state was saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mMuLuFragment != null) {
            transaction.hide(mMuLuFragment);
        }
        if (mJianJieFragment != null) {
            transaction.hide(mJianJieFragment);
        }
        if (mTuiJianFragment != null) {
            transaction.hide(mTuiJianFragment);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the activity leaves the foreground; nothing here resumes it.
        if (mCurVideoView != null) {
            mCurVideoView.pause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCurVideoView != null) {
            // Stops the player when the activity is destroyed; progress is not committed on this
            // path.
            mCurVideoView.stopPlayback();
        }

    }

    /**
     * CallBack entry point; obj must be a PeriodsBean or the cast throws ClassCastException. The
     * period becomes current, isPlay is set and playback starts.
     */
    @Override
    public void getVideoUrl(Object obj) {
        isPlay = true;
        periodsBean = (CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean) obj;
        isFree = periodsBean.getIsFree();
        System.out.println("getVideoUrl======" + isFree);
        currentUrl = periodsBean.getPath();
        startCurVideoView();
        // Controller position: studyLength 30 s of a 120 s period gives 30000 ms; once studyLength
        // reaches the duration it starts at 0.
        mMediaController.setCurrProgress(
                periodsBean.getStudyLength() * 1000L
                        >= periodsBean.getDuration() * 1000 ?
                        0L : periodsBean.getStudyLength() * 1000L);
        // Seek bar value is studyLength*1000/duration, e.g. 30*1000/120 = 250; duration must be
        // non-zero, since the long division throws ArithmeticException otherwise.
        mMediaController.mProgress.setProgress((int) (periodsBean.getStudyLength() * 1000L /
                periodsBean.getDuration()));
    }

}
