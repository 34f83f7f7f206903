/*
 * Plays a fixed live RTMP stream in a portrait area. When the device turns landscape it moves the
 * video view into a full-screen group, and when it turns portrait it moves the view back. The
 * isPlay flag is set by the first tap on the cover image and gates start, restart, pause, stop and
 * reset, so none of these does anything before that tap. Orientation requests come from the
 * full-screen button, the back key and the landscape back button, and onConfigurationChanged then
 * moves the view. onPause pauses a playing stream and sets resumeOnReturn so onResume restarts it.
 * Back and onDestroy stop playback.
 */
package com.lannemex.myapplication.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.pili.pldroid.player.widget.PLVideoView;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.util.Utils;
import com.lannemex.myapplication.widget.GestureControllerListener;
import com.lannemex.myapplication.widget.MediaController;

public class VideoActivity extends AppCompatActivity implements View.OnTouchListener, PLOnInfoListener {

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
    @Bind(R.id.loading_view)
    LinearLayout mLoadingView;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mVideoTextureView;
    @Bind(R.id.full_screen_group)
    FrameLayout mFullScreenGroup;
    @Bind(R.id.lay_portrait)
    FrameLayout mLayPortrait;
    @Bind(R.id.lay_ttp)
    LinearLayout mLayTtp;
    @Bind(R.id.landscape_back_image_btn)
    ImageButton mLandscapeBackImageBtn;
    @Bind(R.id.media_controller)
    MediaController mMediaController;

    /**
     * Receives only touches made on the media controller, which onTouch forwards to it.
     */
    private GestureDetector mGestureDetector;
    /**
     * The portrait parent saved by onLandscapeChanged so onPortraitChanged can put the video view
     * back. It is null until the first change to landscape.
     */
    private ViewGroup mCurViewHolder;

    /**
     * Stays false until the cover image is tapped. Every playback helper checks it first.
     */
    private boolean isPlay = false;
    /** Set when onPause paused a playing stream, so that onResume plays it again. */
    private boolean resumeOnReturn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Util.initStatusBar(getWindow());
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Routes the controller's touches to onTouch, which feeds them to the gesture detector.
        mMediaController.setOnTouchListener(this);
        mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                mLayTtp.setVisibility(View.GONE);
            }
        });
        mMediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                // The top bar appears with the controller only in full screen. onHidden hides it
                // again whenever the controller hides.
                if (mFullScreenGroup.getVisibility() == View.VISIBLE) {
                    mLayTtp.setVisibility(View.VISIBLE);
                }
            }
        });

        mFullScreenGroup.setVisibility(View.GONE);

        mGestureDetector = new GestureDetector(new GestureControllerListener(this));

        mVideoTextureView.setAVOptions(Utils.createAVOptions());
        // The player shows mLoadingView while the stream buffers.
        mVideoTextureView.setBufferingIndicator(mLoadingView);
        mVideoTextureView.setMediaController(mMediaController);
        mVideoTextureView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        mVideoTextureView.setLooping(true);
        // onInfo uses the rendering-start event to remove the cover once frames appear.
        mVideoTextureView.setOnInfoListener(this);

        mCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap isPlay is still false, so this stop is skipped. On later taps it
                // stops playback and resets rotation and mirroring before restarting.
                stopCurVideoView();
                isPlay = true;
                startCurVideoView();
            }
        });

        mFullScreenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFullScreen(mVideoTextureView, mMediaController);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait is handled as landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortraitChanged();
        } else {
            onLandscapeChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only requests portrait. The resulting configuration change moves
        // the view back, and the activity stays open.
        if (mFullScreenGroup.getVisibility() == View.VISIBLE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            closeVideo();
            finish();
        }
    }

    private void closeVideo() {
        mVideoTextureView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only an active stream that is not tagged for background play, and records the
        // pause so onResume can undo it.
        if (isCurVideoPlaying() && !needBackstagePlay()) {
            pauseCurVideoView();
            resumeOnReturn = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeOnReturn) {
            // Clearing the flag first means a later onResume without a matching pause does not
            // restart playback.
            resumeOnReturn = false;
            restartCurVideoView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeVideo();
    }

    /**
     * Receives false when the view enters full screen and true when it leaves.
     */
    public void setTabViewVisible(boolean visible) {
    }

    private void onPortraitChanged() {
        // Only a view that onLandscapeChanged moved to mFullScreenGroup is moved back.
        if (mVideoTextureView == null || mVideoTextureView.getParent() != mFullScreenGroup) {
            return;
        }
        mFullScreenGroup.removeAllViews();
        mLayPortrait.setVisibility(View.VISIBLE);
        mFullScreenGroup.setVisibility(View.GONE);
        mVideoTextureView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        // An index of -1 appends the view as the last child of the saved portrait parent.
        mCurViewHolder.addView(mVideoTextureView, -1);
        mVideoTextureView.setMediaController(mMediaController);
        mMediaController.setAnchorView(mVideoTextureView);
        setTabViewVisible(true);
    }

    private void onLandscapeChanged() {
        if (mVideoTextureView == null) {
            return;
        }
        // The current parent is recorded in mCurViewHolder before the view is moved, so portrait
        // mode knows where to return it.
        ViewGroup parent = (ViewGroup) mVideoTextureView.getParent();
        parent.removeAllViews();
        mLayPortrait.setVisibility(View.GONE);
        mCurViewHolder = parent;
        mFullScreenGroup.addView(mVideoTextureView);
        mFullScreenGroup.setVisibility(View.VISIBLE);
        mVideoTextureView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        setTabViewVisible(false);
        mVideoTextureView.setMediaController(mMediaController);
    }

    /**
     * Stores the given view and controller, then requests the opposite orientation depending on
     * whether the full-screen group is showing. The actual move happens in onConfigurationChanged.
     */
    public void onFullScreen(PLVideoTextureView videoTextureView, MediaController mediaController) {
        if (videoTextureView == null) {
            return;
        }
        this.mVideoTextureView = videoTextureView;
        this.mMediaController = mediaController;
        if (mFullScreenGroup.getVisibility() != View.VISIBLE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Sets the stream path again on every call and starts it. The loading view stays visible until
     * buffering or the first rendered frame changes the UI.
     */
    public void startCurVideoView() {
        // 直播RTMP地址
        if (isPlay) {
            String live = "rtmp://203.0.113.1:1935/livetv/hunantv";
            mVideoTextureView.setVideoPath(live);
            mVideoTextureView.start();
            mLoadingView.setVisibility(View.VISIBLE);
            mCoverStopPlay.setVisibility(View.GONE);
        }
    }


    /**
     * Resumes the paused player without setting the path again.
     */
    public void restartCurVideoView() {
        if (isPlay) {
            mVideoTextureView.start();
            mCoverStopPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Reports true only after the first cover tap and while the player reports that it is playing.
     */
    public boolean isCurVideoPlaying() {
        return isPlay && mVideoTextureView.isPlaying();
    }

    /**
     * True only when the view's tag equals "backstage_play". In that case onPause leaves the
     * stream playing.
     */
    public boolean needBackstagePlay() {
        return isPlay && "backstage_play".equals(mVideoTextureView.getTag());
    }

    public void pauseCurVideoView() {
        if (isPlay) {
            mVideoTextureView.pause();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns rotation, mirroring and aspect ratio to their defaults before a restart.
     */
    private void resetConfig() {
        if (isPlay) {
            mVideoTextureView.setRotation(0);
            mVideoTextureView.setMirror(false);
            mVideoTextureView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        }
    }

    public void stopCurVideoView() {
        if (isPlay) {
            resetConfig();
            // After stopping, the cover and its play icon are shown again so the user can tap to
            // restart.
            mVideoTextureView.stopPlayback();
            mLoadingView.setVisibility(View.GONE);
            mCoverImage.setVisibility(View.VISIBLE);
            mCoverStopPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.media_controller:
                mGestureDetector.onTouchEvent(event);
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the controller's own handling still
        // runs.
        return false;
    }

    @Override
    public void onInfo(int what, int extra) {
        // When the first frame renders, the cover and its play icon are hidden and the controller
        // is hidden.
        if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
            mCoverImage.setVisibility(View.GONE);
            mCoverStopPlay.setVisibility(View.GONE);
            mMediaController.hide();
        }
    }

    @OnClick(R.id.landscape_back_image_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.landscape_back_image_btn:
                System.out.println("mVideoTextureView.getCurrentPosition()============" + mVideoTextureView.getCurrentPosition());
                // Does the same as the back key: leaves full screen if it is showing, otherwise
                // stops playback and closes the activity.
                if (mFullScreenGroup.getVisibility() == View.VISIBLE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    closeVideo();
                    finish();
                }
                break;
        }
    }
}
