/*
 * Stand-in for GSYVideoPlayer's player view (com.shuyu GSYBaseVideoPlayer and the views under it):
 * a back and a start button over the cover. It plays through the stand-in GSYVideoManager, ticks
 * the progress listener once a second on the main looper, and passes prepared, completion and
 * errors to the VideoAllCallBack. It has no full screen.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    private ImageView mBackButton;
    private ImageView mStartButton;
    private String mUrl;
    protected String mTitle;
    private long mSeekOnStart;
    private VideoAllCallBack mVideoAllCallBack;
    private GSYVideoProgressListener mGSYVideoProgressListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            mHandler.postDelayed(this, 1000);
        }
    };

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(96, 96, Gravity.TOP | Gravity.LEFT));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(144, 144, Gravity.CENTER));
    }

    /**
     * cacheWithPlay is ignored in this stub, whereas the library caches the stream while it plays
     * when the flag is true.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /** There are no touch gestures here. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    private void reportProgress() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (mGSYVideoProgressListener != null) {
            int position = (int) manager.getCurrentPosition();
            int duration = (int) manager.getDuration();
            // Buffered progress is always reported as 100 in this stub, since nothing is loaded;
            // the library reports how much of the stream has buffered.
            mGSYVideoProgressListener.onProgress(position * 100 / duration, 100, position, duration);
        }
    }

    protected void prepareVideo() {
        GSYVideoManager.instance().setListener(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        GSYVideoManager.instance().prepare(mUrl, mSeekOnStart);
        mSeekOnStart = 0;
    }

    public void onVideoPause() {
        GSYVideoManager.instance().pause();
        mHandler.removeCallbacks(mProgressTask);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * The seek flag is ignored in this stub, where the manager resumes from its own paused
     * position; the library seeks to the saved position when seek is true.
     */
    public void onVideoResume(boolean seek) {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().start();
            mHandler.removeCallbacks(mProgressTask);
            mHandler.postDelayed(mProgressTask, 1000);
            mStartButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    public void onVideoReset() {
        release();
    }

    public void release() {
        mHandler.removeCallbacks(mProgressTask);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        }
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** No full screen here: the player keeps its place whatever the orientation. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }

    @Override
    public void onPrepared() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        mHandler.postDelayed(mProgressTask, 1000);
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    @Override
    public void onAutoCompletion() {
        mHandler.removeCallbacks(mProgressTask);
        reportProgress();
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    @Override
    public void onError(int what, int extra) {
        mHandler.removeCallbacks(mProgressTask);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }
}
