/*
 * Shows one course. getCourseDetail loads the course data, decides whether it is bought or free,
 * fills the header and tabs, and makes the first period of the first catalog the one to play.
 * Playing, pausing and resuming go through goplay and the PlayStatus field, while a Handler ticks
 * consumeTime once per second during playback. Progress goes to the server from commiteProgress
 * when a video ends or the user leaves, and from getVideoUrl before it switches to another period.
 * Buying runs through initBuyDialog and payWeixin, and a payment event makes the screen reload.
 */
package com.lannemex.myapplication.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.CouseDetailBean;
import com.lannemex.myapplication.bean.ExamRecordEntity;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.bean.UnifiedOrderBean;
import com.lannemex.myapplication.bean.VideoBean;
import com.lannemex.myapplication.callback.CallBack;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.databinding.ActivityCourseDetailBinding;
import com.lannemex.myapplication.dialog.NormalAlertDialog;
import com.lannemex.myapplication.fragment.JianJieFragment;
import com.lannemex.myapplication.fragment.LargeMoneyDialogFragment;
import com.lannemex.myapplication.fragment.MoreBottomDialogFragment;
import com.lannemex.myapplication.fragment.MuLuFragment;
import com.lannemex.myapplication.fragment.TuiJianFragment;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.video.helper.VideoPlayerHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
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

import java.lang.reflect.Field;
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
public class CourseDetailActivity extends BaseActivity implements CallBack {

    /**
     * Course id read from the launching intent and again in onNewIntent; it is sent with the
     * detail, test-record and order requests.
     */
    private String curUUID = "";
    /**
     * Null until the first detail response is parsed; click handlers check it before reading
     * course data, and setTabSelection does nothing while it is null.
     */
    private CouseDetailBean couseDetailBean = null;
    /**
     * Each tab fragment is created again on every selection in setTabSelection; these fields keep
     * the latest instance so it can be hidden or removed later.
     */
    private MuLuFragment mMuLuFragment;
    private JianJieFragment mJianJieFragment;
    private TuiJianFragment mTuiJianFragment;
    private Context mContext;
    private CourseDetailActivity activity;
    private OrientationUtils orientationUtils;
    private ActivityCourseDetailBinding binding;
    private IWXAPI api;
    private PayReq req;
    private Map<String, String> resultunifiedorder = new HashMap<>();
    /**
     * Last parsed order response from payWeixin.
     */
    private UnifiedOrderBean entity = null;
    /**
     * 1 when the course counts as bought. It is set from the server's isBuy, or forced to 1 after
     * a payment event, and it is checked before play, share and buy.
     */
    private int isBuy = 0;
    /**
     * Message of the last event with code 1023; getCourseDetail compares it with its
     * payment-success text to mark the course bought.
     */
    private String payMessage = "";
    private Bundle bundle = null;
    /**
     * Selected tab, 0 to 2; getCourseDetail uses it to select the same tab again after a reload.
     */
    private int curIndex = 0;
    /**
     * Free flag of the current period. It is -1 until the first period is loaded, so before that
     * only isBuy can allow playback.
     */
    private int isFree = -1;
    /**
     * Sent as isComplete in study records; it is 1 only when the save follows automatic
     * completion.
     */
    private int isComplete = 0;

    /**
     * Path of the video for the current period; an empty value blocks play and share.
     */
    private String currentUrl = "";

    /**
     * Holds the player position as reported by the progress listener. It is replaced by a seconds
     * value when a record is saved, and a value of zero lets back exit without asking.
     */
    private long currentStudyLength = 0;
    /**
     * Last study length from the server for the current period; startCurVideoView multiplies it by
     * 1000 for the start position, e.g. 90 becomes 90000.
     */
    private long lastStudyLength = 0;
    private long mTotalTime = 0;
    /**
     * Timer tick interval in milliseconds.
     */
    private int TIME = 1000;
    /**
     * Timer ticks since the last accepted save; it is sent as consumeTime and reset to 0 when the
     * server accepts a record.
     */
    private int consumeTime = 0;
    /**
     * Set the first time goplay runs; before that, onPause and onResume leave the player alone.
     */
    private boolean isPlayed = false;
    /**
     * PREPARE and STOP go to PLAY on start, and goplay toggles between PLAY and PAUSE. AUTOFINISH
     * is set when a video ends, and STOP is set after an error or a reset.
     */
    private enum PlayStatus{PREPARE, PLAY, PAUSE, STOP, AUTOFINISH}
    private PlayStatus playStatus = PlayStatus.PREPARE;
    private Handler handler = new Handler();
    /**
     * Posts itself again before counting, so once posted it ticks every TIME ms until
     * removeCallbacksAndMessages(null) clears the handler. Two posted chains would double the
     * count, which is why resumeCurVideoView removes it first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this, TIME);
                consumeTime++;
                System.out.println("consumeTime--------------------------->" + consumeTime);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception.......................");
            }
        }
    };

    @Override
    protected View getContentViewId() {
        // The layout is inflated through data binding; binding must exist before initNativeView,
        // since every view access goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_detail);
        return binding.getRoot();
    }

    @Override
    protected void initNativeView() {
        Util.initBlackStatusBar(this.getWindow(), this);
        mContext = this;
        activity = this;
        // initLogic must run first, because it reads the curUUID that the detail request in
        // notifyChangeView sends.
        initLogic();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        // Every refresh reloads the whole course, which also rebuilds the player and the selected
        // tab.
        getCourseDetail();
    }

    @Override
    protected CharSequence getTopTitle() {
        return null;
    }

    private void initLogic() {
        playStatus = PlayStatus.PREPARE;
        hideDividerLine();
        setswipeEnable(false);
        setRootColor(R.color.transparent);
        // Holds null if the intent has no curUUID extra.
        curUUID = getIntent().getStringExtra("curUUID");

        // The API object and one reusable PayReq are made here; payWeixin overwrites the request
        // fields for each order.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        req = new PayReq();

        /** 更多操作：分享与收藏 */
        onClickRight(R.drawable.more_operation_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu needs the collect state, so it will not open before the detail has
                // loaded.
                if(couseDetailBean == null) {
                    ToastUtil.show("数据获取中~");
                    return;
                }
                MoreBottomDialogFragment fragment = new MoreBottomDialogFragment();
                Bundle bundle = new Bundle();
                // collectType is 1 when the server's currCollect is the string "true" and 0
                // otherwise; the dialog reads it from its arguments.
                if(couseDetailBean.getCurrInfo().getCurrCollect().equals("true")) {
                    bundle.putSerializable("collectType", 1);
                } else {
                    bundle.putSerializable("collectType", 0);
                }
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager(), "fragment");
                fragment.setOnCallBackListener(new MoreBottomDialogFragment.OnCallBackListener() {
                    @Override
                    public void onShareCallBack() {

                        // Sharing needs at least one catalog and a resolved video path; a null or
                        // empty catalog list, or an empty currentUrl, stops here with the same
                        // toast.
                        if (couseDetailBean.getCurrInfo().getCurrCatalogs() == null) {
                            ToastUtil.makeToast(mContext, "当前没有可供分享的课程");
                            return;
                        }
                        if (couseDetailBean.getCurrInfo().getCurrCatalogs() != null && couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0) {
                            ToastUtil.makeToast(mContext, "当前没有可供分享的课程");
                            return;
                        }
                        if (currentUrl.equals("")) {
                            ToastUtil.makeToast(mContext, "当前没有可供分享的课程");
                            return;
                        }
                        // Only a free current period or a bought course can be shared; otherwise
                        // the dialog's right button starts payment instead.
                        if (!(currentPeriodsBean.getIsFree() == 1 || isBuy == 1)) {
                            NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
                            dialog.showNormalAlertDialog(mContext, "购买课程后才可以分享", "请先购买");
                            dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                                @Override
                                public void onLeftButtonClick() {
                                    return;
                                }

                                @Override
                                public void onRightButtonClick() {
                                    payWeixin();
                                }
                            });
                            return;
                        }
                        share();
                    }

                    @Override
                    public void onCollectCallBack() {
                        // Flag 2 is sent when the course is already collected and 1 when it is
                        // not; the reload after success refreshes currCollect for the next time
                        // the menu opens.
                        if(couseDetailBean.getCurrInfo().getCurrCollect().equals("true")) {
                            operatorCurricula(2);
                        } else {
                            operatorCurricula(1);
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化分享
     */
    public void share() {
        if (couseDetailBean == null) {
            ToastUtil.makeToast(mContext, "正在获取课程内容哦");
            return;
        }
        if (couseDetailBean.getCurrInfo() == null) {
            ToastUtil.makeToast(mContext, "正在获取课程内容哦");
            return;
        }
        UMImage image;
        // Falls back to a local default image when the course avatar is null or empty.
        if (couseDetailBean.getCurrInfo().getAvatar() != null && !"".equals(couseDetailBean.getCurrInfo().getAvatar()))
            image = new UMImage(activity, couseDetailBean.getCurrInfo().getAvatar());//网络图片
        else
            image = new UMImage(activity, R.drawable.default_image);//本地图片路径
        // The share link carries the course id, avatar, current video path and isFree as query
        // parameters, added without encoding; isFree is -1 if no period was loaded.
        String url = Constant.SHARE_URL + "?curUUID=" + couseDetailBean.getCurrInfo().getUuid() + "&avatar=" +
                couseDetailBean.getCurrInfo().getAvatar() + "&video=" + currentUrl + "&isFree=" + isFree;
        System.out.println("url-------------------->" + url);
        UMWeb web = new UMWeb(url);
        web.setTitle(couseDetailBean.getCurrInfo().getCurName());
        web.setThumb(image);
        web.setDescription(couseDetailBean.getCurrInfo().getSummary());

        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonText("取消");
        // Offers only the two listed SHARE_MEDIA targets; the outcome comes back through
        // shareListener.
        new ShareAction(activity).withText("分享")
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web).setCallback(shareListener).open(config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share library so it can finish share flows that came back
        // through another activity.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    UMShareListener shareListener = new UMShareListener() {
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

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Code 1023 stores the event message as payMessage and reloads, so that getCourseDetail
        // can mark the course bought.
        if (1023 == event.getCode()) {
            payMessage = (String) event.getMessage();
            getCourseDetail();
        }
    }

    private void initVideoView() {
        // A video still playing is reset first, since this method replaces the player callbacks
        // for the new period.
        if(playStatus == PlayStatus.PLAY) {
            stopCurVideoView();
        }
        //增加封面
        binding.cvVideoView.loadCoverImage(couseDetailBean.getCurrInfo().getAvatar(), R.drawable.banner1);
        binding.cvVideoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Orientation handling stays off until onPrepared, so the screen does not rotate before
        // anything plays.
        orientationUtils = new OrientationUtils(this, binding.cvVideoView);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        VideoPlayerHelper.optionPlayer(binding.cvVideoView, currentUrl, true, couseDetailBean.getCurrInfo().getCurName());

        binding.cvVideoView.setIsTouchWiget(true);
        binding.cvVideoView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Only the latest position and duration are kept; the position is read when
                // progress is saved and when back is pressed.
                currentStudyLength = currentPosition;
                mTotalTime = duration;
            }
        });
        binding.cvVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onStartPrepared>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickStartIcon>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickStartError>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickStop>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickStopFullscreen>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickResume>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickResumeFullscreen>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
                super.onClickSeekbar(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickSeekbar>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                super.onClickSeekbarFullscreen(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickSeekbarFullscreen>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onAutoComplete>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                System.out.println("视频播放完，自动提交");
                // The state is set before saving, so commiteProgress sends isComplete 1 and
                // reloads the course instead of closing.
                playStatus = PlayStatus.AUTOFINISH;
                commiteProgress();
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onEnterFullscreen>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                super.onQuitSmallWidget(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onQuitSmallWidget>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
                super.onEnterSmallWidget(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onEnterSmallWidget>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
                super.onTouchScreenSeekVolume(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onTouchScreenSeekVolume>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
                super.onTouchScreenSeekPosition(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onTouchScreenSeekPosition>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
                super.onTouchScreenSeekLight(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onTouchScreenSeekLight>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onPlayError>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                // An error resets the player and stops the timer; goplay's STOP branch then starts
                // again from the saved position with the same url.
                binding.cvVideoView.onVideoReset();
                playStatus = PlayStatus.STOP;
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                super.onClickStartThumb(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickStartThumb>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                super.onClickBlank(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickBlank>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                super.onClickBlankFullscreen(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onClickBlankFullscreen>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onPrepared>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                // Starts the study timer, so time is counted only from onPrepared until the next
                // pause, stop or error.
                handler.postDelayed(runnable, TIME);
                playStatus = PlayStatus.PLAY;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Returns to portrait after fullscreen ends.
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // Replaces the player's own start handling, so every tap goes through these checks before
        // goplay.
        binding.cvVideoView.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couseDetailBean is checked first so the later calls never run on null; a course
                // with no catalogs, or with an empty first catalog, cannot play.
                if (couseDetailBean == null || couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0 || couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() == 0) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                }
                if (currentUrl.equals("")) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                }
                System.out.println("isFree---------------->" + isFree);
                System.out.println("isBuy---------------->" + isBuy);
                // A free period plays at once. A paid one plays only if bought; otherwise the buy
                // dialog opens with type 2.
                if (isFree == 1) {
                    goplay();
                } else {
                    if (isBuy == 0) {
                        initBuyDialog(2);
                    } else {
                        goplay();
                    }
                }

            }
        });
    }

    /**
     * Uses playStatus as a toggle. PLAY pauses, PAUSE resumes, STOP starts again from the saved
     * position, and PREPARE starts. After AUTOFINISH it goes to the first period of the first
     * catalog and asks whether to restart if that period is complete.
     */
    private void goplay() {
        isPlayed = true;
        System.out.println("playStatus-----------345543----------->" + playStatus);
        if (playStatus == PlayStatus.PLAY) {
            playStatus = PlayStatus.PAUSE;
            pauseCurVideoView();
        } else if (playStatus == PlayStatus.PAUSE) {
            playStatus = PlayStatus.PLAY;
            resumeCurVideoView();
        } else if(playStatus == PlayStatus.AUTOFINISH) {
            // After automatic completion, playback goes back to the first period of the first
            // catalog, not to the period that just ended.
            CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean bean = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0);
            if(bean.getIsComplete() == 1) {
                showReStartDialog(bean);
            } else {
                getVideoUrl(bean);
            }
        } else if (playStatus == PlayStatus.STOP) {
            startCurVideoView();
        } else if (playStatus == PlayStatus.PREPARE) {
            playStatus = PlayStatus.PLAY;
            startCurVideoView();
        }
    }

    public void startCurVideoView() {
        playStatus = PlayStatus.PLAY;
        System.out.println("lastStudyLength---------------->" + lastStudyLength);
        // The start position is lastStudyLength in seconds times 1000, e.g. 45 gives 45000; the
        // url is set after it and playback then begins.
        binding.cvVideoView.setSeekOnStart(lastStudyLength * 1000);
        binding.cvVideoView.setVideoUrl(currentUrl);
        binding.cvVideoView.startPlayLogic();
    }

    /**
     * The period whose progress is saved. It is set to the first period on load and to the chosen
     * period in getVideoUrl.
     */
    private CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean currentPeriodsBean;
    private void getCourseDetail() {
        showLoadingDialog();
        // Uses the stored user's id; both callbacks close the loading dialog opened here.
        HttpInterface.getInstance().getCurriculaInfo(curUUID, DBService.getUser(this).getUuid(), new Action1<JsonObject>() {
            @Override
            public void call(final JsonObject json) {
                System.out.println("getCurriculaInfo---------------->" + json);
                System.out.println("isFree---------------->" + isFree);
                System.out.println("isBuy---------------->" + isBuy);
                Gson gson = new Gson();
                couseDetailBean = gson.fromJson(json, CouseDetailBean.class);
                dismissLoadingDialog();
                // Any nonzero result_code only shows the server message and leaves the screen as
                // it was.
                if (couseDetailBean.getResult_code() == 0) {
                    // The player is set up before the price branch, using the previous currentUrl
                    // until getVideoPath below replaces it.
                    initVideoView();
                    // After a payment-success event isBuy is 1 whatever the server's isBuy says.
                    if (payMessage.equals("支付成功")) {
                        isBuy = 1;
                    } else {
                        isBuy = couseDetailBean.getCurrInfo().getIsBuy();
                    }
                    if (isBuy == 1) {
                        binding.tvPrice.setVisibility(View.GONE);
                        binding.tvRenminbi.setVisibility(View.GONE);
                        binding.tvBuy.setText("已购买(或免费)");
                        binding.layBuy.setClickable(false);
                        binding.layBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
                    } else {
                        // The price must be a numeric string or parseDouble throws. A price such
                        // as "0.00" parses to 0 and shows the same bought-or-free state as a
                        // purchase.
                        double money = Double.parseDouble(couseDetailBean.getCurrInfo().getPrice());
                        if (money == 0 || money == 0.00 || money == 0.00f) {
                            binding.tvPrice.setVisibility(View.GONE);
                            binding.tvRenminbi.setVisibility(View.GONE);
                            binding.tvBuy.setText("已购买(或免费)");
                            binding.layBuy.setClickable(false);
                            binding.layBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
                        } else {
                            binding.tvPrice.setVisibility(View.VISIBLE);
                            binding.tvRenminbi.setVisibility(View.VISIBLE);
                            binding.tvBuy.setText("立即购买");
                            binding.layBuy.setClickable(true);
                            binding.tvPrice.setText("" + couseDetailBean.getCurrInfo().getPrice());
                            binding.layBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian);
                        }
                    }
                    binding.tvTopic.setText(couseDetailBean.getCurrInfo().getCurName());
                    binding.ivBixiu2.setVisibility(couseDetailBean.getCurrInfo().getIsObligatory() == 1 ? View.VISIBLE : View.GONE);
                    binding.tvJiangshi.setText(couseDetailBean.getCurrInfo().getSummary() + "    讲师：" + couseDetailBean.getCurrInfo().getLecturer());

                    // A period becomes current only when the first catalog has at least one
                    // period; otherwise currentPeriodsBean and isFree keep their earlier values.
                    if (couseDetailBean.getCurrInfo().getCurrCatalogs().size() > 0 && couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() > 0) {
                        currentPeriodsBean = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0);
                        isFree = currentPeriodsBean.getIsFree();
                        // These locals shadow the field curUUID, which keeps holding the course
                        // id.
                        String curUUID = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0).getCurUUID();
                        String catalogUUID = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0).getCatalogUUID();
                        String periodsUUID = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0).getUUID();
                        // Fetches the path and last study length in the background; until it
                        // returns, the start-button checks still see the previous or empty url.
                        HttpInterface.getInstance().getVideoPath(curUUID, catalogUUID, periodsUUID, new Action1<JsonObject>() {
                            @Override
                            public void call(JsonObject jsonObject) {
                                Gson gson = new Gson();
                                VideoBean videoBean = gson.fromJson(jsonObject, VideoBean.class);
                                System.out.println("getVideoPath--------------111------->" + jsonObject);
                                if(videoBean.getData() != null) {
                                    currentUrl = videoBean.getData().getPath();
                                    System.out.println("currentUrl-------------111-------->" + currentUrl);
                                    lastStudyLength = videoBean.getData().getStudyLength();
                                    System.out.println("lastStudyLength--------111------------->" + lastStudyLength);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                    }

                    // Tabs are built here because setTabSelection does nothing before the detail
                    // exists; curIndex brings back the tab the user had selected.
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

                } else {
                    ToastUtil.makeToast(mContext, couseDetailBean.getResult_msg());
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                ToastUtil.makeToast(mContext, "获取课程详情失败");
            }
        });
    }

    /**
     * Creates a first study record for a period. On success it also starts the player with the
     * current url; a rejected request only shows the server message.
     */
    private void addLearn(String curUUID, String catalogUUID, String periodsUUID) {
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("curUUID", curUUID);
            requestData.put("catalogUUID", catalogUUID);
            requestData.put("periodsUUID", periodsUUID);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().addStudyRecord(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject json) {
                    Gson gson = new Gson();
                    ResultBean bean = gson.fromJson(json, ResultBean.class);
                    if (bean.getResult_code() == 0) {
                        startCurVideoView();
                    } else {
                        ToastUtil.makeToast(mContext, bean.getResult_msg());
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        curUUID = intent.getStringExtra("curUUID");
        // A new course reuses this activity and goes back to the first tab; showrb_1 still sees
        // the old course until the reload finishes.
        showrb_1();
        curIndex = 0;
        getCourseDetail();
    }

    @Override
    public void onBackPressed() {
        // Goes back to portrait first, then lets a fullscreen player use back to leave fullscreen
        // instead of closing.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onClickNavigationIcon() {
        handlerBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is caught here so that leaving can save progress; any other key
        // returns false and skips the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handlerBackPressed();
            return true;
        }
        return false;
    }

    private void handlerBackPressed() {
        System.out.println("playStatus------------------>" + playStatus);
        System.out.println("currentStudyLength------------------>" + currentStudyLength);
        // Leaves at once when nothing has been watched or the video just ended. Otherwise it
        // pauses the video and asks first, since leaving ends the study session.
        if (currentStudyLength == 0 || playStatus == PlayStatus.AUTOFINISH) {
            finish();
        } else {
            binding.cvVideoView.getCurrentPlayer().onVideoPause();
            NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
            dialog.showNormalAlertDialog(mContext, "退出将结束课程的学习", "是否立刻退出？");
            dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                @Override
                public void onRightButtonClick() {
                    try {
                        // If the catalog fragment reports completion, the activity closes without
                        // saving; otherwise commiteProgress saves and then closes. Any exception,
                        // e.g. no catalog fragment yet, still closes.
                        if (mMuLuFragment.getIsComplete()) {
                            System.out.println("播放完，直接关闭");
                            finish();
                        } else {
                            System.out.println("未播放完，手动提交");
                            commiteProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                }

                @Override
                public void onLeftButtonClick() {

                }
            });
        }
    }

    private void commiteProgress() {
        // The timer stops first, so consumeTime does not change while the request is built.
        handler.removeCallbacksAndMessages(null);
        if (binding.cvVideoView == null) {
            return;
        }
        try {
            JSONObject requestData = new JSONObject();
            if (playStatus == PlayStatus.AUTOFINISH) {
                isComplete = 1;
            } else {
                isComplete = 0;
            }
            // Turns the player position from milliseconds into seconds through Util.getNoXiaoshu.
            // The result must parse as an int; otherwise the exception is caught below and nothing
            // is sent.
            currentStudyLength = Integer.parseInt(Util.getNoXiaoshu(Double.parseDouble(currentStudyLength + "") / 1000));
            System.out.println("currentStudyLength------111---------->" + currentStudyLength);
            System.out.println("lastStudyLength---------------->" + lastStudyLength);
            // Without course data nothing is saved and the activity stays open.
            if (couseDetailBean == null || couseDetailBean.getCurrInfo() == null) {
                ToastUtil.makeToast(mContext, "获取课程详情失败");
                return;
            }
            // Needs currentPeriodsBean; if it is null this throws, the catch below handles it, and
            // nothing is sent.
            requestData.put("periodsUUID", currentPeriodsBean.getUUID());
            System.out.println("当前要保存的视频名称---------------->" + currentPeriodsBean.getName());
            requestData.put("studyLength", currentStudyLength);
            requestData.put("consumeTime", consumeTime);
            requestData.put("isComplete", isComplete);
            System.out.println("requestData--------------------->" + requestData);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().updStudyRecord(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject json) {
                    System.out.println("----------保存播放记录---------");
                    Gson gson = new Gson();
                    ResultBean bean = gson.fromJson(json, ResultBean.class);
                    // Only success posts CODE_LEARN_SUCCESS and resets consumeTime; after that
                    // both paths act alike. AUTOFINISH reloads the course, and any other status
                    // closes the activity.
                    if (bean.getResult_code() == 0) {
                        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.CODE_LEARN_SUCCESS, ""));
                        consumeTime = 0;
                        if (playStatus == PlayStatus.AUTOFINISH) {
                            getCourseDetail();
                        } else {
                            finish();
                        }
                    } else {
                        if (playStatus == PlayStatus.AUTOFINISH) {
                            getCourseDetail();
                        } else {
                            finish();
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On a network error the activity closes, unless the save came from automatic
                    // completion, in which case the screen stays open.
                    if (playStatus != PlayStatus.AUTOFINISH) {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopCurVideoView() {
        // Resets the player and clears the timer; the next goplay then starts from the saved
        // position through startCurVideoView.
        playStatus = PlayStatus.STOP;
        binding.cvVideoView.getCurrentPlayer().onVideoReset();
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.lay_buy, R.id.lay_test})
    public void onViewClicked(View view) {
        // Tab cases set curIndex along with the view so a reload keeps the same tab; the other two
        // cases handle buying and the test.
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
            case R.id.lay_buy:
                // Both the local flag and the server's isBuy are checked, so nothing happens once
                // either one says the course is bought.
                if (isBuy == 1) {
                    return;
                }
                if (couseDetailBean == null || couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0 ||
                        couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() == 0) {
                    stopCurVideoView();
                    ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    return;
                }
                if(couseDetailBean.getCurrInfo().getIsBuy() == 1) {
                    return;
                }
                if (isBuy == 0) {
                    initBuyDialog(1);
                } else {
                    return;
                }
                break;
            case R.id.lay_test:
                if (couseDetailBean == null) {
                    return;
                }
                if(couseDetailBean.getCurrInfo() == null) {
                    return;
                }
                // A paid course must be bought according to the server's isBuy, while a free one
                // can always take the test; the price must parse as a number.
                if(Double.parseDouble(couseDetailBean.getCurrInfo().getPrice()) != 0 && couseDetailBean.getCurrInfo().getIsBuy() == 0) {
                    ToastUtil.show("购买后才能学习哦");
                    return;
                }
                // The last exam record is requested only when existPaper is "1".
                if("1".equals(couseDetailBean.getCurrInfo().getExistPaper())) {
                    HttpInterface.getInstance().getTestPaperRecord(curUUID, new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject json) {
                            System.out.println("getTestPaperRecord----------------->" + json);
                            Gson gson = new Gson();
                            ExamRecordEntity entity = gson.fromJson(json, ExamRecordEntity.class);
                            if (entity.getResult_code() == 0) {
                                if (entity.getExamRecord() != null) {
                                    // A score below passScore opens the test again, and a passed
                                    // test is not retaken. A result of 0 with no exam record does
                                    // nothing.
                                    if (entity.getExamRecord().getScore() < entity.getExamRecord().getPassScore()) {
                                        gotoTest();
                                    } else {
                                        ToastUtil.makeToast(mContext, "您已考试通过啦,无需再考");
                                    }
                                }
                            } else if(entity.getResult_code() == 20001 || entity.getResult_code() == 101) {
                                gotoTest();
                            } else {
                                ToastUtil.makeToast(mContext, "还没有试卷哟");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.makeToast(mContext, "获取试卷出错啦");
                        }
                    });
                } else {
                    ToastUtil.makeToast(mContext, "还没有试卷哟");
                }
                break;
        }
    }

    private void gotoTest() {
        if (couseDetailBean == null || couseDetailBean.getCurrInfo() == null) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "示例考场");
        // The exam page gets the course id, name, phone and stored access token as query
        // parameters, added without encoding.
        intent.putExtra("url", Constant.EXAM_URL + "Exam/#/Examination?uuid=" + curUUID +
                "&courseName=" + couseDetailBean.getCurrInfo().getCurName() + "&phone=" +
                DBService.getUser(mContext).getPhone() + "&token=" + SecureSharedPreferences.getString("accessToken"));
        startActivity(intent);
    }

    private void initBuyDialog(final int buyType) {

        // Prices above 6000 open a separate dialog instead of payment and do not pause playback.
        if (Double.parseDouble(couseDetailBean.getCurrInfo().getPrice()) > 6000.0) {
            LargeMoneyDialogFragment fragment = new LargeMoneyDialogFragment();
            fragment.show(getActivity().getFragmentManager(), "fragment");
            return;
        }

        // Playback pauses before the dialog asks; declining leaves it paused.
        pauseCurVideoView();

        String message;
        // Type 1 comes from the buy button, and any other type from trying to play an unbought
        // course.
        if (buyType == 1) {
            message = "是否购买本课程？";
        } else {
            message = "该课程需要付费观看，请先购买";
        }
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
        dialog.showNormalAlertDialog(mContext, message);
        dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                payWeixin();
            }
        });
    }

    /**
     * 暂停当前正在播放的课程
     */
    private void pauseCurVideoView() {
        binding.cvVideoView.getCurrentPlayer().onVideoPause();
        playStatus = PlayStatus.PAUSE;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 恢复当前视频的播放
     */
    private void resumeCurVideoView() {
        binding.cvVideoView.getCurrentPlayer().onVideoResume(false);
        playStatus = PlayStatus.PLAY;
        if(handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, TIME);
    }

    private void payZhifubao() {
    }

    private void payWeixin() {
        // If the app is not installed, this shows a toast and opens a web page with ACTION_VIEW
        // instead of creating an order.
        if (!api.isWXAppInstalled()) {
            ToastUtil.makeToast(mContext, "未安装微信,不能完成支付，请安装微信重试");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://weixin.qq.com/"));
            startActivity(intent);
            return;
        }
        // The loading dialog is closed by sendPayReq on code 0, or directly on code 20001.
        showLoadingDialog();
        HttpInterface.getInstance().unifiedWechatOrder(curUUID, new Action1<JsonObject>() {
                    @Override
                    public void call(final JsonObject json) {
                        System.out.println("unifiedWechatOrder---------------->" + json);
                        Gson gson = new Gson();
                        entity = gson.fromJson(json, UnifiedOrderBean.class);
                        System.out.println("entity.getResult_code()---------------->" + entity.getResult_code());
                        // Code 0 copies the server's order fields into the reusable request, and
                        // req.sign is taken straight from the response.
                        if (entity.getResult_code() == 0) {
                            req.appId = entity.getData().getAppid();
                            req.partnerId = entity.getData().getPartnerid();
                            req.prepayId = entity.getData().getPrepayid();
                            req.packageValue = entity.getData().getPackageX();
                            req.nonceStr = entity.getData().getNonceStr();
                            req.timeStamp = entity.getData().getTimestamp();
                            List<NameValuePair> signParams = new LinkedList<>();
                            signParams.add(new BasicNameValuePair("appid", req.appId));
                            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                            signParams.add(new BasicNameValuePair("package", req.packageValue));
                            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                            req.sign = entity.getData().getSign();
                            sendPayReq();
                        } else if(entity.getResult_code() == 20001){
                            ToastUtil.makeToast(mContext, ""+ entity.getResult_msg());
                            dismissLoadingDialog();
                        }

                    }
                }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void sendPayReq() {
        dismissLoadingDialog();
        // The app id from the order response is registered before the request is sent.
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    /**
     * Sends a collect action for this course with flag 1 or 2 from onCollectCallBack. Success
     * reloads the detail and posts CODE_COLLECT_SUCCESS; failure shows the server message.
     */
    private void operatorCurricula(int flag) {
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("curUUID", couseDetailBean.getCurrInfo().getUuid());
            requestData.put("flag", flag);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().operatorCurricula(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject json) {
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(json, ResultBean.class);
                    if(resultBean.getResult_code() == 0) {
                        getCourseDetail();
                        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.CODE_COLLECT_SUCCESS, ""));
                    }else{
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
     * Each showrb_n shows its tab's fragment and leaves only that tab's indicator image visible.
     */
    private void showrb_1() {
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

    /**
     * 根据传入的index参数来设置选中的tab页
     *
     * @param index
     */
    private void setTabSelection(int index) {
        // Fragments need the course data, so no tab is shown before the first load.
        if (couseDetailBean == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        // The chosen tab's old fragment is removed and a new one is added with the current
        // CurrInfo, so the tab always shows the last loaded data; other tabs are only hidden.
        switch (index) {
            case 1:
                if (mMuLuFragment != null) {
                    transaction.remove(mMuLuFragment);
                }
                mMuLuFragment = new MuLuFragment();
                bundle = new Bundle();
                bundle.putSerializable("bean", couseDetailBean.getCurrInfo());
                mMuLuFragment.setArguments(bundle);
                mMuLuFragment.setOnItemClickCallBackLitener(new MuLuFragment.OnItemClickCallBackLitener() {
                    @Override
                    public void onItemClickCallBack(CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean bean, int groupPosition, int childPosition) {
                        System.out.println("bean.getIsComplete()----------------------->" + bean.getIsComplete());
                        // Free periods play even if the course is not bought; a completed period
                        // first asks whether to restart.
                        if (bean.getIsFree() == 1) {
                            if(bean.getIsComplete() == 1) {
                                showReStartDialog(bean);
                            } else {
                                getVideoUrl(bean);
                            }
                        } else {
                            if (isBuy == 1) {
                                if(bean.getIsComplete() == 1) {
                                    showReStartDialog(bean);
                                } else {
                                    System.out.println("groupPosition>>>>>>>>" + groupPosition + ">>>>>>>childPosition>>>>" + childPosition);
                                    String curUUID = bean.getCurUUID();
                                    String catalogUUID = bean.getCatalogUUID();
                                    String periodsUUID = bean.getUUID();
                                    long currentProgress = bean.getStudyLength();
                                    // A study record is created only when the period has no study
                                    // length yet; getVideoUrl runs in both cases.
                                    if(currentProgress == 0) {
                                        addLearn(curUUID, catalogUUID, periodsUUID);
                                    }
                                    getVideoUrl(bean);
                                }
                            } else {
                                initBuyDialog(2);
                            }
                        }
                    }
                });
                transaction.add(R.id.content, mMuLuFragment);
                break;
            case 2:
                if (mJianJieFragment != null) {
                    transaction.remove(mJianJieFragment);
                }
                mJianJieFragment = new JianJieFragment();
                bundle = new Bundle();
                bundle.putSerializable("bean", couseDetailBean.getCurrInfo());
                mJianJieFragment.setArguments(bundle);
                transaction.add(R.id.content, mJianJieFragment);
                break;
            case 3:
                if (mTuiJianFragment != null) {
                    transaction.remove(mTuiJianFragment);
                }
                mTuiJianFragment = new TuiJianFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", couseDetailBean.getCurrInfo());
                mTuiJianFragment.setArguments(bundle);
                transaction.add(R.id.content, mTuiJianFragment);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the change go through even after the activity state has
        // been saved, e.g. when a reload returns late.
        transaction.commitAllowingStateLoss();
    }

    private void showReStartDialog(final CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean bean) {
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
        dialog.showNormalAlertDialog(mContext, "您已学习完，是否重新学习？");
        dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
            @Override
            public void onLeftButtonClick() {
                // Declining resumes the current video and restarts the timer.
                resumeCurVideoView();
            }

            @Override
            public void onRightButtonClick() {
                String curUUID = bean.getCurUUID();
                String catalogUUID = bean.getCatalogUUID();
                String periodsUUID = bean.getUUID();
                long currentProgress = bean.getStudyLength();
                // As in the catalog click path, a record is added only for a period with zero
                // study length before switching to it.
                if(currentProgress == 0) {
                    addLearn(curUUID, catalogUUID, periodsUUID);
                }
                getVideoUrl(bean);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume from the lifecycle touch the player only after something has been
        // played through goplay; resume also restarts the timer.
        if (isPlayed) {
            System.out.println("--------------onPause-------------------");
            pauseCurVideoView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPlayed) {
            System.out.println("--------------onResume-------------------playStatus-----" + playStatus);
            resumeCurVideoView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending timer ticks so the runnable does not outlive the activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Player cleanup is skipped if the binding has no player view.
        if (binding.cvVideoView == null) {
            return;
        }
        // Puts back the video manager's previous listener and clears the stored one before
        // cancelling the player.
        binding.cvVideoView.getGSYVideoManager().setListener(binding.cvVideoView.getGSYVideoManager().lastListener());
        binding.cvVideoView.getGSYVideoManager().setLastListener(null);
        binding.cvVideoView.cancel();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            // 反射清除监听器引用，避免内存泄漏
            try {
                Field field = OrientationUtils.class.getDeclaredField("mOrientationEventListener");
                // getField finds only public fields; if mActivity is not public,
                // NoSuchFieldException is caught and the sensor fields below stay set.
                Field field2 = OrientationUtils.class.getField("mActivity");
                field2.setAccessible(true);
                field2.set(orientationUtils, null);
                field.setAccessible(true);
                OrientationEventListener listener = (OrientationEventListener) field.get(orientationUtils);
                field = OrientationEventListener.class.getDeclaredField("mSensorEventListener");
                field.setAccessible(true);
                field.set(listener, null);
                Field field1 = OrientationEventListener.class.getDeclaredField("mSensorManager");
                field1.setAccessible(true);
                field1.set(listener, null);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            orientationUtils = null;
        }
        VideoPlayerHelper.release();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("playStatus---------onConfigurationChanged----------->" + playStatus);
        // Rotation changes reach the player only while it is playing.
        if (playStatus == PlayStatus.PLAY) {
            binding.cvVideoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Switches to another period. It first saves the current period's progress, then on any server
     * reply makes object the current period and loads its path. object must be a PeriodsBean, and
     * currentPeriodsBean must be set, because its name is read before the try.
     */
    @Override
    public void getVideoUrl(final Object object) {
        System.out.println("当前播放的视频名------------------->" + currentPeriodsBean.getName());
        System.out.println("playStatus-------000--------------->" + String.valueOf(playStatus));
        showLoadingDialog();

        try {
            JSONObject requestData = new JSONObject();
            if (playStatus == PlayStatus.AUTOFINISH) {
                isComplete = 1;
            } else {
                isComplete = 0;
            }
            // The same milliseconds-to-seconds conversion as in commiteProgress; the field keeps
            // the converted value until the progress listener fires again.
            currentStudyLength = Integer.parseInt(Util.getNoXiaoshu(Double.parseDouble(currentStudyLength + "") / 1000));
            System.out.println("currentStudyLength--------222-------->" + currentStudyLength);
            System.out.println("lastStudyLength---------------->" + lastStudyLength);

            requestData.put("periodsUUID", currentPeriodsBean.getUUID());
            System.out.println("当前要保存的视频名称---------------->" + currentPeriodsBean.getName());
            requestData.put("studyLength", currentStudyLength);
            requestData.put("consumeTime", consumeTime);
            requestData.put("isComplete", isComplete);
            System.out.println("requestData--------------------->" + requestData);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().updStudyRecord(requestBody, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject json) {
                    System.out.println("----------保存播放记录---------");
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(json, ResultBean.class);
                    if (resultBean.getResult_code() == 0) {
                        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.CODE_LEARN_SUCCESS, ""));
                        consumeTime = 0;
                    }
                    // The switch happens even when the server rejects the save; only a network
                    // error leaves the old period current.
                    dismissLoadingDialog();
                    System.out.println("playStatus-------111--------------->" + String.valueOf(playStatus));
                    currentPeriodsBean = (CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean) object;
                    System.out.println("下一个准备播放的视频名------------------->" + currentPeriodsBean.getName());
                    isFree = currentPeriodsBean.getIsFree();
                    getVideoPath(currentPeriodsBean);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the url and saved position for a period. A reply without data changes nothing, and a
     * null or empty path stops the player.
     */
    private void getVideoPath(final CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean bean) {
        String curUUID = bean.getCurUUID();
        String catalogUUID = bean.getCatalogUUID();
        String periodsUUID = bean.getUUID();
        HttpInterface.getInstance().getVideoPath(curUUID, catalogUUID, periodsUUID, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                Gson gson = new Gson();
                VideoBean videoBean = gson.fromJson(jsonObject, VideoBean.class);
                System.out.println("getVideoPath-------------222-------->" + jsonObject);
                if(videoBean.getData() != null) {
                    currentUrl = videoBean.getData().getPath();
                    lastStudyLength = videoBean.getData().getStudyLength();
                    System.out.println("currentUrl----------222----------->" + currentUrl);
                    System.out.println("lastStudyLength------222--------------->" + lastStudyLength);
                    if (currentUrl == null || "".equals(currentUrl)) {
                        stopCurVideoView();
                        ToastUtil.makeToast(mContext, "暂无视频课程哟");
                    } else {
                        // Rebuilds the player and starts it at lastStudyLength, then sets the
                        // start position from the period's own study length, or 0 once it reaches
                        // the duration; e.g. 300 of 300 starts at 0.
                        initVideoView();
                        startCurVideoView();
                        binding.cvVideoView.setSeekOnStart(bean.getStudyLength() * 1000 >= bean.getDuration() * 1000 ? 0 : bean.getStudyLength() * 1000);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * 隐藏所有已添加的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Hides each tab fragment that exists; a null field means that tab was never opened.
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

}
