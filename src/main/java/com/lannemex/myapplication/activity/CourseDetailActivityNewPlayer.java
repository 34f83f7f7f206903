/*
 * Shows one course and plays its lessons. It loads the course details, then fills the header, the
 * price and buy area, and the catalog, intro and recommendation tabs, which are rebuilt as
 * fragments. It then fetches the video path of the first period (lesson) and prepares a GSY player
 * for it; getVideoUrl later switches to another period. A PlayStatus field records whether the
 * video is preparing, playing, paused, stopped or finished, and it decides what the start button,
 * back key, lifecycle callbacks and progress upload do. Playback position from the player's
 * progress listener is posted as a study record, either after auto-completion or when the user
 * confirms leaving. Paid content goes through a WeChat unified order and PayReq. A MessageEvent
 * with code 1023 then reloads the page, and share, collect and exam entry points are guarded by
 * the loaded state.
 */
package com.lannemex.myapplication.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.lannemex.myapplication.dialog.NormalAlertDialog;
import com.lannemex.myapplication.fragment.JianJieFragment;
import com.lannemex.myapplication.fragment.MoreBottomDialogFragment;
import com.lannemex.myapplication.fragment.MuLuFragment;
import com.lannemex.myapplication.fragment.TuiJianFragment;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.video.helper.VideoPlayerHelper;
import com.lannemex.myapplication.video.views.CoverVideoPlayerView;
import com.lannemex.myapplication.view.LoadingDialog;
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

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * getVideoUrl is this activity's CallBack entry point: it receives a period bean and switches
 * playback to that period.
 */
public class CourseDetailActivityNewPlayer extends BaseActivity implements CallBack {
    @Bind(R.id.rb_1)
    RadioButton mRb1;
    @Bind(R.id.rb_2)
    RadioButton mRb2;
    @Bind(R.id.rb_3)
    RadioButton mRb3;
    @Bind(R.id.rg_tabs)
    RadioGroup mRgTabs;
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
    @Bind(R.id.tv_jiangshi)
    TextView mTvJiangshi;
    @Bind(R.id.iv_bixiu_2)
    ImageView mIvBixiu2;
    @Bind(R.id.lay_bottom)
    LinearLayout mLayBottom;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_renminbi)
    TextView mTvRenminbi;
    @Bind(R.id.tv_buy)
    TextView mTvBuy;
    @Bind(R.id.lay_buy)
    LinearLayout mLayBuy;
    @Bind(R.id.cv_video_view)
    CoverVideoPlayerView mCvVideoView;
    /**
     * Both activity and mContext point to this instance; they are set in initNativeView and used
     * inside anonymous listeners and the share callbacks.
     */
    private CourseDetailActivityNewPlayer activity;
    private Context mContext;
    private JianJieFragment mJianJieFragment;
    private MuLuFragment mMuLuFragment;
    private TuiJianFragment mTuiJianFragment;
    /**
     * Course id from the "curUUID" intent extra, replaced by onNewIntent; getData, the WeChat
     * order and the exam-record query all use it.
     */
    private String curUUID = "";
    private CouseDetailBean couseDetailBean = null;
    /**
     * Stays empty until a getVideoPath response arrives; while it is empty, sharing and the start
     * button refuse to proceed.
     */
    private String currentUrl = "";
    /**
     * Written by the player's progress listener; commiteProgress overwrites it with the value
     * converted to whole seconds before uploading.
     */
    private long studyLength = 0;//播放时长(毫秒)
    /**
     * Duration last reported by the progress listener; on auto-completion it replaces studyLength
     * so the full length is uploaded.
     */
    private long mTotalTime = 0;
    private Map<String, String> resultunifiedorder = new HashMap<String, String>();
    private UnifiedOrderBean entity = null;
    /**
     * 1 means bought and 0 means not bought; getData sets it either from payMessage or from the
     * server's getIsBuy.
     */
    private int isBuy = 0;//是否购买,默认没买
    /**
     * Set from event 1023; while it equals the success text, getData forces isBuy to 1 without
     * consulting the server value.
     */
    private String payMessage = "";//支付结果提示
    private Bundle bundle = null;
    /**
     * The period being played: getData sets it to the first period of the first catalog, and
     * getVideoUrl sets it to the chosen one; commiteProgress and the share check read it.
     */
    private CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean periodsBean;
    /**
     * Tab index 0 to 2, recorded on tab clicks so that each getData reload reopens the same tab.
     */
    private int curIndex = 0;
    /**
     * -1 until a period is loaded; 1 lets the start button play without a purchase and is also
     * sent in the share link.
     */
    private int isFree = -1;
    private OrientationUtils orientationUtils;
    /**
     * Sent as isComplete in the study-record update: 1 only when playback reached AUTOFINISH.
     */
    private int isComplete = 0;//是否播放完成
    private PlayStatus playStatus = PlayStatus.PREPARE;
    private boolean resumeOnReturn = false;//onPause暂停了播放，onResume时继续

    @Override
    protected void notifyChangeView() {

    }

    /**
     * Transitions: initLogic sets PREPARE; goplay moves PREPARE or STOP to PLAY and toggles PLAY
     * and PAUSE; onAutoComplete sets AUTOFINISH; onPlayError and stopCurVideoView set STOP.
     */
    private enum PlayStatus {
        PREPARE,//准备播放
        PLAY,//播放中
        PAUSE,//暂停
        STOP,//播放完退出 或者强制退出
        AUTOFINISH//播放结束退出
    }

    @Override
    protected View getContentViewId() {
        // The layout is inflated with no parent, so attributes that need a parent's layout params
        // are not applied to the root view.
        return LayoutInflater.from(this).inflate(R.layout.activity_course_detail_qiniu_new_player, null);
    }

    @Override
    protected void initNativeView() {
        Util.initBlackStatusBar(getWindow(), this);
        // Binding must come before initLogic and getData, because the network callbacks write to
        // the bound views such as mTvPrice and mRgTabs.
        ButterKnife.bind(this);
        mContext = this;
        activity = this;
        initLogic();
        // getData is asynchronous; all the data-dependent UI, including the tabs and the player,
        // is built in its response callback rather than here.
        getData();
        notifyChangeView();
    }

    private void initLogic() {
        playStatus = PlayStatus.PREPARE;
        hideDividerLine();
        setswipeEnable(false);
        setRootColor(R.color.transparent);
        // A missing extra leaves curUUID null, which is then passed as-is to the course-info
        // request.
        curUUID = getIntent().getStringExtra("curUUID");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // A single PayReq is reused; each successful unified order overwrites all of its fields
        // before it is sent.
        req = new PayReq();
        // The toolbar's right button opens a bottom sheet for sharing and collecting, but only
        // after course info has loaded; before that it shows a "still loading" toast.
        onClickRight(R.drawable.more_operation_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couseDetailBean == null || couseDetailBean.getCurrInfo() == null) {
                    ToastUtil.makeToast(mContext, "正在获取课程内容哦");
                    return;
                }
                MoreBottomDialogFragment moreBottomDialogFragment = new MoreBottomDialogFragment();
                Bundle bundle = new Bundle();
                //  0 不用显示取消收藏  1 需要显示取消收藏
                if (couseDetailBean.getCurrInfo().getCurrCollect().equals("true")) {
                    // collectType tells the sheet whether to offer "uncollect": 1 when the
                    // server's currCollect string is "true", 0 otherwise.
                    bundle.putSerializable("collectType", 1);
                } else {
                    bundle.putSerializable("collectType", 0);
                }
                moreBottomDialogFragment.setArguments(bundle);
                moreBottomDialogFragment.show(getFragmentManager(), "fragment");
                moreBottomDialogFragment.setOnCallBackListener(new MoreBottomDialogFragment.OnCallBackListener() {
                    @Override
                    public void onShareCallBack() {
                        //分享
                        if (couseDetailBean.getCurrInfo().getCurrCatalogs() == null) {
                            ToastUtil.makeToast(mContext, "当前没有可供分享的课程");
                            return;
                        } else if (couseDetailBean.getCurrInfo().getCurrCatalogs() != null && couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0) {
                            ToastUtil.makeToast(mContext, "当前没有可供分享的课程");
                            return;
                        }
                        if (currentUrl.equals("")) {
                            ToastUtil.makeToast(mContext, "当前没有可供分享的课时");
                            return;
                        } else {
                            //先判断是否购买或者免费

                            if ((periodsBean.getIsFree() == 1 || isBuy == 1)) {
                                share();
                            } else {
                                NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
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

                    @Override
                    public void onCollectCallBack() {
                        // Collecting is a toggle: flag 2 is sent when the course is currently
                        // collected, flag 1 otherwise, and the server result triggers a reload.
                        if (couseDetailBean.getCurrInfo().getCurrCollect().equals("true")) {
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
     * 分享
     */
    public void share() {
        // Both guards show the same "loading" toast, because the course bean and its CurrInfo
        // arrive together from getData.
        if (couseDetailBean == null) {
            ToastUtil.makeToast(mContext, "正在获取课程内容哦");
            return;
        }
        if (couseDetailBean.getCurrInfo() == null) {
            ToastUtil.makeToast(mContext, "正在获取课程内容哦");
            return;
        }
        UMImage thumb = null;
        UMWeb web;
        // The thumbnail is the course avatar URL when it is non-empty; otherwise the bundled
        // default image is used.
        if (couseDetailBean.getCurrInfo().getAvatar() != null && !"".equals(couseDetailBean.getCurrInfo().getAvatar())) {
            thumb = new UMImage(activity, couseDetailBean.getCurrInfo().getAvatar());//网络图片
        } else {
            thumb = new UMImage(activity, R.drawable.default_image);//默认图
        }
        // The link is the share page with curUUID, avatar, the current video URL and isFree
        // appended as query parameters, exactly as they are held.
        web = new UMWeb(Constant.SHARE_URL + "?curUUID=" + couseDetailBean.getCurrInfo().getUuid() + "&avatar=" + couseDetailBean.getCurrInfo().getAvatar() + "&video=" + currentUrl + "&isFree=" + isFree);
        web.setTitle(couseDetailBean.getCurrInfo().getCurName());//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(couseDetailBean.getCurrInfo().getSummary());//描述
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonText("取消");
        // The share board is limited to WeChat chat and WeChat Moments; results arrive in
        // shareListener.
        new ShareAction(activity).withText("分享")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .open(config);
    }

    /**
     * 分享回调
     */
    UMShareListener shareListener = new UMShareListener() {
        // Only success and failure show a toast; cancel and start are ignored.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng sharing needs activity results forwarded to it so that it can deliver
        // shareListener callbacks after the target app returns.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        // Code 1023 carries the payment result text; reloading applies it to isBuy and the buy
        // area, and rebuilds the tabs.
        if (1023 == messageEvent.getCode()) {
            //刷新页面
            payMessage = (String) messageEvent.getMessage();
            getData();
        }
    }

    /**
     * Called each time a video path arrives. It stops an active playback, loads the cover, and
     * builds a fresh OrientationUtils. It then configures the player for currentUrl and attaches
     * the progress, lifecycle and start-button handlers.
     */
    private void initVideoView() {
        System.out.println("--------------initVideoView--------------");
        if (playStatus == PlayStatus.PLAY) {
            stopCurVideoView();
        }

        mCvVideoView.loadCoverImage(couseDetailBean.getCurrInfo().getAvatar(), R.drawable.banner1);
        mCvVideoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("---------------mCvVideoView.getBackButton().setOnClickListener--------------");
            }
        });

        // Rotation stays disabled until onPrepared fires, so the screen cannot go fullscreen
        // before a video has actually loaded.
        orientationUtils = new OrientationUtils(this, mCvVideoView);
        //初始设置不可旋转，准备好播放后可旋转
        orientationUtils.setEnable(false);

        VideoPlayerHelper.optionPlayer(mCvVideoView, currentUrl, true, couseDetailBean.getCurrInfo().getCurName());
        mCvVideoView.setIsTouchWiget(true);
        // Positions are stored raw; for example currentPosition 90000 becomes studyLength 90000,
        // which commiteProgress later uploads as 90.
        mCvVideoView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                System.out.println("currentPosition---------------->" + currentPosition);
                System.out.println("duration---------------->" + duration);
                studyLength = currentPosition;
                mTotalTime = duration;
            }
        });
        mCvVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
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
                mCvVideoView.onVideoReset();
                playStatus = PlayStatus.STOP;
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
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // Replaces the player's own start behaviour. It needs a course with at least one period
        // and a non-empty URL; then it plays when the period is free or the course is bought, and
        // shows the purchase dialog (type 2) otherwise.
        mCvVideoView.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If couseDetailBean is non-null, the check assumes getCurrInfo is also non-null;
                // getData returns early on error before using it.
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
     * Start-button state machine: PLAY pauses, PAUSE resumes, STOP or PREPARE starts fresh, and
     * AUTOFINISH replays from the first period.
     */
    private void goplay() {
        System.out.println("playStatus---------------------->" + playStatus);
        if (playStatus == PlayStatus.PLAY) {
            playStatus = PlayStatus.PAUSE;
            pauseCurVideoView();
        } else if (playStatus == PlayStatus.PAUSE) {
            playStatus = PlayStatus.PLAY;
            resumeCurVideoView();
        } else if (playStatus == PlayStatus.AUTOFINISH) {
            // This local shadows the field: after completion, replay always targets the first
            // period of the first catalog, not the period that just finished.
            final CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean periodsBean
                    = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0);
            // When the server already marks the period complete, a "study again?" confirmation
            // must be accepted; the left button does nothing.
            if (periodsBean.getIsComplete() == 1) {
                NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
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
        } else if (playStatus == PlayStatus.STOP || playStatus == PlayStatus.PREPARE) {
            // The status becomes PLAY before startPlayLogic, so a second tap pauses instead of
            // restarting.
            playStatus = PlayStatus.PLAY;
            startCurVideoView();
        }
    }

    /**
     * Only starts the player and never changes playStatus; every caller sets the status itself.
     */
    public void startCurVideoView() {
        mCvVideoView.startPlayLogic();
    }

    /**
     * Loads the course for curUUID and the logged-in user. On result code 0 it recomputes isBuy
     * and the buy area, fills the header, fetches the first period's video path, and rebuilds the
     * current tab. Request errors are ignored, which leaves the screen as it was.
     */
    private void getData() {
        HttpInterface.getInstance().getCurriculaInfo(curUUID, DBService.getUser(this).getUuid(), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("getCurriculaInfo---------------->" + jsonObject);
                System.out.println("isFree---------------->" + isFree);
                System.out.println("isBuy---------------->" + isBuy);
                Gson gson = new Gson();
                couseDetailBean = gson.fromJson(jsonObject, CouseDetailBean.class);
                // Any non-zero result code only shows the server message; isBuy, the header and
                // the tabs keep their previous values.
                if (couseDetailBean.getResult_code() != 0) {
                    ToastUtil.makeToast(mContext, couseDetailBean.getResult_msg());
                    return;
                }
                //是否支付展示判断
                if (payMessage.equals("支付成功")) {
                    //刚支付成功的需要刷新页面
                    isBuy = 1;
                } else {
                    isBuy = couseDetailBean.getCurrInfo().getIsBuy();
                }

                if (isBuy == 1) {
                    mTvPrice.setVisibility(View.GONE);
                    mTvRenminbi.setVisibility(View.GONE);
                    mTvBuy.setText("已购买(或免费)");
                    mLayBuy.setClickable(false);
                    mLayBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
                } else {
                    // The price is parsed from a string: "0", "0.0" and "0.00" all parse to 0.0
                    // and take the greyed "bought or free" branch, while isBuy stays 0 on that
                    // path.
                    double price = Double.parseDouble(couseDetailBean.getCurrInfo().getPrice());
                    if (price == 0 || price == 0.0 || price == 0.00) {
                        mTvPrice.setVisibility(View.GONE);
                        mTvRenminbi.setVisibility(View.GONE);
                        mTvBuy.setText("已购买(或免费)");
                        mLayBuy.setClickable(false);
                        mLayBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian_hui);
                    } else {
                        mTvPrice.setVisibility(View.VISIBLE);
                        mTvRenminbi.setVisibility(View.VISIBLE);
                        mTvBuy.setText("立即购买");
                        mLayBuy.setClickable(true);
                        mTvPrice.setText(couseDetailBean.getCurrInfo().getPrice() + "");
                        mLayBuy.setBackgroundResource(R.drawable.huodongbaoming_miaobian);
                    }
                }
                mTvTopic.setText(couseDetailBean.getCurrInfo().getCurName());
                // The must-take badge is shown only when isObligatory is 1.
                mIvBixiu2.setVisibility(couseDetailBean.getCurrInfo().getIsObligatory() == 1 ? View.VISIBLE : View.GONE);//默认隐藏
                // Produces "first-category/second-category" followed by the lecturer label and
                // name.
                mTvJiangshi.setText(couseDetailBean.getCurrInfo().getOneClassifyName() + "/" + couseDetailBean.getCurrInfo().getTwoClassifyName() + " 讲师：" + couseDetailBean.getCurrInfo().getLecturer());
                //课程获取成功后，获取第一个课时的视频地址
                if (couseDetailBean.getCurrInfo().getCurrCatalogs().size() > 0
                        && couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() > 0) {
                    periodsBean = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0);
                    isFree = periodsBean.getIsFree();
                    // These locals shadow the curUUID field and come from the period, so the
                    // course id held by the field is not changed.
                    String curUUID = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0).getCurUUID();
                    String catalogUUID = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0).getCatalogUUID();
                    String UUID = couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0).getUUID();
                    HttpInterface.getInstance().getVideoPath(curUUID, catalogUUID, UUID, new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            VideoBean videoBean = new Gson().fromJson(jsonObject, VideoBean.class);
                            System.out.println("getVideoPath--------------------->" + jsonObject);
                            if (videoBean.getData() != null) {
                                // Only a response with data replaces currentUrl and rebuilds the
                                // player; a null data or a failed request leaves the previous URL
                                // in place.
                                currentUrl = videoBean.getData().getPath();
                                System.out.println("currentUrl--------------------->" + currentUrl);
                                initVideoView();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
                }
                // RadioGroup.check only updates which button is checked and fires no click
                // listener, so the matching showrb method is called explicitly to rebuild that
                // tab's fragment with the new bean.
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
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Creates the server study record for a period by posting curUUID, catalogUUID and periodsUUID
     * as JSON. On result code 0 it sets PLAY and starts the player; otherwise it shows the server
     * message. A JSON error is caught and only printed.
     */
    private void addLearn(String curUUID, String catalogUUID, String UUID) {
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("curUUID", curUUID);
            requestData.put("catalogUUID", catalogUUID);
            requestData.put("periodsUUID", UUID);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().addStudyRecord(body, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                    if (resultBean.getResult_code() == 0) {
                        playStatus = PlayStatus.PLAY;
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

    @Override
    protected CharSequence getTopTitle() {
        // No title text is supplied to the base activity.
        return null;
    }

    /**
     * When the activity is reused for another course, the new id is loaded; curIndex is kept, so
     * the same tab reopens.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        curUUID = intent.getStringExtra("curUUID");
        getData();
    }

    @Override
    public void onBackPressed() {
        // Portrait orientation is restored first; backFromWindowFull then consumes the back press
        // while the player is in fullscreen.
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

    /**
     * The back-key down event is routed to handlerBackPressed and consumed; every other key
     * returns false without going through super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            handlerBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Leaving during PREPARE or AUTOFINISH closes at once. Otherwise the video is paused
     * (playStatus is left unchanged) and the exit must be confirmed. On confirmation the activity
     * finishes directly if the catalog fragment reports completion, or else after commiteProgress
     * has uploaded the watch time.
     */
    private void handlerBackPressed() {
        System.out.println("playStatus------------------>" + playStatus);
        if (playStatus == PlayStatus.PREPARE || playStatus == PlayStatus.AUTOFINISH) {
            finish();
        } else {
            /**
             * 如果播放完，即时是播放过程中退出，直接关闭跳出即可
             * 否则  不管是播放过程中还是暂停，在退出的时候给个弹窗提示，
             * 告诉用户退出后将结束本节课程的播放，问是否退出，点退出，直接上传数据
             */
            mCvVideoView.getCurrentPlayer().onVideoPause();
            NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
            dialog.showNormalAlertDialog(mContext, "退出将结束课程的学习", "是否立刻退出？");
            dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                @Override
                public void onRightButtonClick() {
                    try {
                        // If mMuLuFragment is still null, this call throws, and the catch below
                        // simply finishes the activity.
                        if (mMuLuFragment.getIsComplete()) {
                            System.out.println("播放完，直接关闭");
                            finish();
                        } else {
                            System.out.println("未播放完，手动提交");
                            //没有播放完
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


    /**
     * Uploads watch time for periodsBean as periodsUUID, studyLength and consumeTime (the same
     * number of seconds), plus isComplete. After any response or error, AUTOFINISH reloads the
     * page and any other status finishes the activity; a successful save also posts
     * CODE_LEARN_SUCCESS so that listeners can refresh.
     */
    private void commiteProgress() {
        if (mCvVideoView == null) {
            return;
        }
        try {

            if (playStatus == PlayStatus.AUTOFINISH) {
                //播放完
                studyLength = mTotalTime;
                isComplete = 1;
            } else {
                isComplete = 0;
            }

            // Integer division truncates, so 125400 ms becomes 125 seconds; the result overwrites
            // studyLength in place.
            studyLength = studyLength / 1000;
            System.out.println("studyLength---------------->" + studyLength);
            // This guard runs after studyLength has been converted, so an early return here still
            // leaves the converted seconds in the field.
            if (couseDetailBean == null || couseDetailBean.getCurrInfo() == null) {
                ToastUtil.makeToast(mContext, "获取课程详情失败");
                return;
            }


            final JSONObject requestData = new JSONObject();
            // periodsBean is non-null whenever playback has run, since starting requires
            // currentUrl, which is only set together with a period.
            requestData.put("periodsUUID", periodsBean.getUUID());
            requestData.put("studyLength", studyLength);
            requestData.put("consumeTime", studyLength);
            requestData.put("isComplete", isComplete);
            System.out.println("requestData--------------------->" + requestData);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().updStudyRecord(body, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    System.out.println("----------保存播放记录---------");
                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                    if (resultBean.getResult_code() == 0) {
                        //通知目录情况
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CODE_LEARN_SUCCESS, ""));
                        if (playStatus == PlayStatus.AUTOFINISH) {
                            //刷新页面
                            getData();
                        } else {
                            finish();
                        }

                    } else {
                        if (playStatus == PlayStatus.AUTOFINISH) {
                            //刷新页面
                            getData();
                        } else {
                            finish();
                        }

                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (playStatus == PlayStatus.AUTOFINISH) {
                        getData();
                    } else {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * STOP is recorded before the reset, so goplay treats the next tap as a fresh start.
     */
    private void stopCurVideoView() {
        playStatus = PlayStatus.STOP;
        mCvVideoView.getCurrentPlayer().onVideoReset();
    }

    /**
     * Starts a given period. The study record is created only when the period has no recorded
     * length, so addLearn's callback may also start the player. PDF URLs open a viewer activity;
     * anything else is replayed through getVideoUrl.
     */
    private void dealClick(CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean periodsBean) {
        String curUUID = periodsBean.getCurUUID();
        String catalogUUID = periodsBean.getCatalogUUID();
        String UUID = periodsBean.getUUID();
        //加入学习记录
        if (periodsBean.getStudyLength() == 0) {
            addLearn(curUUID, catalogUUID, UUID);
        }

        if (currentUrl == null || currentUrl.equals("")) {
            return;
        }
        // The check is a case-sensitive suffix test: only "pdf" and "PDF" endings open the PDF
        // activity.
        if (currentUrl.endsWith("pdf") || currentUrl.endsWith("PDF")) {
            Intent intent = new Intent(mContext, PdfWebViewActivity.class);
            intent.putExtra("bean", periodsBean);
            startActivity(intent);
        } else {
            getVideoUrl(periodsBean);
        }
    }

    /**
     * Also reached through the debouncing listeners that the view binder installs; it switches on
     * the clicked view's id.
     */
    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.lay_buy, R.id.lay_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                showrb_1();
                // curIndex is stored so that each reload in getData reopens this tab.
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
                //是否购买(1.已购买，0、未购买)
                if (isBuy == 1) {
                } else {
                    // A purchase is allowed only for a course that has at least one period;
                    // otherwise the player is stopped and a "no video" toast is shown.
                    if (couseDetailBean == null || couseDetailBean.getCurrInfo().getCurrCatalogs().size() == 0 || couseDetailBean.getCurrInfo().getCurrCatalogs().get(0).getPeriods().size() == 0) {
                        //没有视频课程，不能购买
                        stopCurVideoView();
                        ToastUtil.makeToast(mContext, "暂无视频课程哟");
                        return;
                    }
                    //立即购买
                    if (couseDetailBean.getCurrInfo().getIsBuy() == 1) {
                        //已购买
                    } else {
                        // Reached only when neither the local isBuy nor the server's flag says
                        // bought; type 1 asks "buy this course?" and pauses the video first.
                        if (isBuy == 0) {
                            initBuyDialog(1);
                        }
                    }
                }
                break;
            case R.id.lay_test: {
                //先判断是否完成了全部课程的学习
                boolean isLastComplete = mMuLuFragment != null && mMuLuFragment.getIsComplete();
                if (!isLastComplete) {
                    ToastUtil.makeToast(mContext, "学习完所有课程才能考试哟");
                    return;
                }
                if (couseDetailBean == null) {
                    return;
                }
                if (couseDetailBean.getCurrInfo() == null) {
                    return;
                }
                //判断该课程是否有试卷
                if ("1".equals(couseDetailBean.getCurrInfo().getExistPaper())) {
                    //说明有试卷
                    HttpInterface.getInstance().getTestPaperRecord(curUUID, new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            System.out.println("getTestPaperRecord==============" + jsonObject);
                            ExamRecordEntity examRecordEntity = new Gson().fromJson(jsonObject, ExamRecordEntity.class);
                            if (examRecordEntity.getResult_code() == 0) {
                                if (examRecordEntity.getExamRecord() != null) {
                                    // With an existing record, a retake is allowed only below the
                                    // pass mark: score 55 with passScore 60 opens the exam, while
                                    // 60 shows "already passed".
                                    if (examRecordEntity.getExamRecord().getScore() < examRecordEntity.getExamRecord().getPassScore()) {
                                        gotoTest();
                                    } else {
                                        ToastUtil.makeToast(mContext, "您已考试通过啦,无需再考");
                                    }

                                }
                            } else if (examRecordEntity.getResult_code() == 20001//未参加考试
                                    || examRecordEntity.getResult_code() == 101) {//获取试卷信息失败
                                //可考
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
            }
            break;
        }
    }

    /**
     * Opens the exam page in WebViewActivity, passing the course uuid, course name, the user's
     * phone and the stored access token as query parameters.
     */
    private void gotoTest() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "示例考场");
        intent.putExtra("url", "https://exam.example/Exam/#/Examination"
                + "?uuid=" + curUUID
                + "&courseName=" + couseDetailBean.getCurrInfo().getCurName()
                + "&phone=" + DBService.getUser(mContext).getPhone()
                + "&token=" + SecureSharedPreferences.getString("accessToken"));
        startActivity(intent);
    }

    /**
     * type 1 comes from the buy button and type 2 from the start button, and only the message
     * differs between them. Playback is paused (status PAUSE) before the dialog opens; the right
     * button starts WeChat payment.
     */
    private void initBuyDialog(int type) {
        //1立即购买，2观看视频课程
        pauseCurVideoView();
        String message = type == 1 ? "是否购买本课程？" : "该课程需要付费观看，请先购买";
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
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

    /**
     * Pauses whichever player is current, including a fullscreen one, and records PAUSE even if
     * nothing was playing.
     */
    private void pauseCurVideoView() {
        mCvVideoView.getCurrentPlayer().onVideoPause();
        playStatus = PlayStatus.PAUSE;
    }


    private void resumeCurVideoView() {
        // Passing false to onVideoResume continues from the paused position.
        mCvVideoView.getCurrentPlayer().onVideoResume(false);
        playStatus = PlayStatus.PLAY;
    }

    /**
     * WeChat API handle created in initLogic; payWeixin checks through it whether WeChat is
     * installed, and sendPayReq sends the payment through it.
     */
    private IWXAPI api;

    private PayReq req;

    // 支付宝支付业务
    private void payZhifubao() {
    }


    // 微信支付业务
    private void payWeixin() {
        // Without WeChat installed, the WeChat website is opened in a browser instead of placing
        // an order.
        if (!api.isWXAppInstalled()) {
            ToastUtil.makeToast(mContext, "未安装微信,不能完成支付，请安装微信重试");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://weixin.qq.com/");
            intent.setData(content_url);
            startActivity(intent);
        } else {
            // The loading dialog is kept in a field so that sendPayReq or the failure paths can
            // dismiss it.
            dialog = new LoadingDialog(this, "正在获取支付订单");
            dialog.show();
            HttpInterface.getInstance().unifiedWechatOrder(curUUID, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    System.out.println("unifiedWechatOrder---------------->" + jsonObject);
                    Gson gson = new Gson();
                    entity = gson.fromJson(jsonObject, UnifiedOrderBean.class);
                    System.out.println("entity.getResult_code()---------------->" + entity.getResult_code());
                    // On result code 0, the server's order data (app id, partner, prepay id,
                    // package, nonce, timestamp) fills the shared PayReq before it is sent.
                    if (entity.getResult_code() == 0) {
                        req.appId = entity.getData().getAppid();
                        req.partnerId = entity.getData().getPartnerid();
                        req.prepayId = entity.getData().getPrepayid();
                        req.packageValue = entity.getData().getPackageX();
                        req.nonceStr = entity.getData().getNonceStr();
                        req.timeStamp = entity.getData().getTimestamp();
                        List<BasicNameValuePair> signParams = new LinkedList<BasicNameValuePair>();
                        signParams.add(new BasicNameValuePair("appid", req.appId));
                        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                        signParams.add(new BasicNameValuePair("package", req.packageValue));
                        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                        // The signature is taken from the server response as-is; the client does
                        // not compute one.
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
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Shared between payWeixin and sendPayReq; each new order replaces it with a new
     * LoadingDialog.
     */
    private LoadingDialog dialog;

    /**
     * The app is registered under the order's app id before the request is sent. The payment
     * outcome is not handled here; a later event 1023 reloads the page.
     */
    private void sendPayReq() {
        if (dialog != null) {
            dialog.dismiss();
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    /**
     * The player is always paused, but only a PLAY status becomes PAUSE with resumeOnReturn set. A
     * video that the user had already paused therefore stays paused when the activity returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mCvVideoView.getCurrentPlayer().onVideoPause();
        if (playStatus == PlayStatus.PLAY) {
            playStatus = PlayStatus.PAUSE;
            resumeOnReturn = true;
        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared before resuming so that only one onResume continues the interrupted
        // playback.
        if (resumeOnReturn) {
            resumeOnReturn = false;
            mCvVideoView.getCurrentPlayer().onVideoResume(false);
            playStatus = PlayStatus.PLAY;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Pauses again without touching playStatus or resumeOnReturn, so onResume still knows
        // whether to continue.
        super.onStop();
        mCvVideoView.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCvVideoView == null) {
            return;
        }
        // Gives the video manager back the listener it had before this player took over, then
        // clears the saved one.
        mCvVideoView.getGSYVideoManager().setListener(mCvVideoView.getGSYVideoManager().lastListener());
        mCvVideoView.getGSYVideoManager().setLastListener(null);
        mCvVideoView.cancel();
        // Releases every video held by the shared GSYVideoManager, not just this view's.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();

            //主动注销方向监听对象
            try {
                // The fields are looked up by name. If one is not found, or access fails, the
                // exception is printed and the remaining assignments are skipped, but
                // orientationUtils is still nulled below.
                Field declaredField = OrientationUtils.class.getDeclaredField("mOrientationEventListener");
                Field field = OrientationUtils.class.getField("mActivity");
                field.setAccessible(true);
                field.set(orientationUtils, null);
                declaredField.setAccessible(true);
                OrientationEventListener om = (OrientationEventListener) declaredField.get(orientationUtils);
                Field declaredField1 = OrientationEventListener.class.getDeclaredField("mSensorEventListener");
                declaredField1.setAccessible(true);
                declaredField1.set(om, null);
                Field declaredField2 = OrientationEventListener.class.getDeclaredField("mSensorManager");
                declaredField2.setAccessible(true);
                declaredField2.set(om, null);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            orientationUtils = null;
        }
        VideoPlayerHelper.release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("playStatus-------------------->" + playStatus);
        // The player reacts to rotation only while playing, so rotating while paused or stopped
        // does not change the fullscreen state.
        if (playStatus == PlayStatus.PLAY) {
            mCvVideoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Posts the course uuid and the flag (1 collect, 2 uncollect, as chosen by onCollectCallBack).
     * Success reloads the page and posts CODE_COLLECT_SUCCESS; failure shows the server message.
     */
    private void operatorCurricula(int flag) {
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("curUUID", couseDetailBean.getCurrInfo().getUuid());
            requestData.put("flag", flag);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            HttpInterface.getInstance().operatorCurricula(body, new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                    if (resultBean.getResult_code() == 0) {
                        //刷新页面
                        getData();
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CODE_COLLECT_SUCCESS, ""));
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
        // Rebuilds the catalog fragment and then shows only the first tab's indicator; the other
        // two are INVISIBLE, so they keep their space.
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

    /**
     * Does nothing before the first course load, so a tab tapped early only moves the indicator.
     * Otherwise it hides all three fragments, removes and recreates the selected one with the
     * current bean, and commits allowing state loss because it can run from network callbacks
     * after the state is saved.
     */
    private void setTabSelection(int index) {
        if (couseDetailBean == null)
            return;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (mMuLuFragment != null) {
                    transaction.remove(mMuLuFragment);
                }
                mMuLuFragment = new MuLuFragment();
                bundle = new Bundle();
                bundle.putSerializable("bean", couseDetailBean.getCurrInfo());
                // Only the catalog fragment receives isBuy; the intro and recommendation fragments
                // get just the course bean.
                bundle.putInt("isBuy", isBuy);
                mMuLuFragment.setArguments(bundle);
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
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment that has been created; setTabSelection then adds the new instance on
     * top in R.id.content.
     */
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

    /**
     * Switches to the given period. It sets PLAY, updates periodsBean and isFree, fetches the
     * period's path, rebuilds the player, starts it and sets the resume point. A failed path
     * request changes nothing else.
     */
    @Override
    public void getVideoUrl(Object o) {
        playStatus = PlayStatus.PLAY;
        periodsBean = (CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean) o;
        isFree = periodsBean.getIsFree();
        String curUUID = periodsBean.getCurUUID();
        String catalogUUID = periodsBean.getCatalogUUID();
        String UUID = periodsBean.getUUID();
        HttpInterface.getInstance().getVideoPath(curUUID, catalogUUID, UUID, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                VideoBean videoBean = new Gson().fromJson(jsonObject, VideoBean.class);
                System.out.println("getVideoPath--------------------->" + jsonObject);
                if (videoBean.getData() != null) {
                    currentUrl = videoBean.getData().getPath();
                    System.out.println("currentUrl--------------------->" + currentUrl);
                    initVideoView();
                    startCurVideoView();
                    //加载进度
                    mCvVideoView.setSeekOnStart((periodsBean.getStudyLength() * 1000) >= (periodsBean.getDuration() * 1000) ? 0 : (periodsBean.getStudyLength() * 1000));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


}
