/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu), which no registry here serves. It
 * decodes nothing: a prepared source "plays" on the main looper's clock for DURATION ms, then
 * reports completion; an empty source reports an error.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * Replaces the player with a clock: prepare resets it and posts its outcome to the main looper,
 * start runs the clock, pause stores the position, and a posted runnable reports completion.
 */
public class GSYVideoManager implements GSYVideoViewBridge {
    /** Length of every source, since nothing is decoded. */
    private static final long DURATION = 10000;
    private static GSYVideoManager sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GSYMediaPlayerListener mListener;
    private GSYMediaPlayerListener mLastListener;
    private long mPosition;
    private long mStartedAt = -1;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = DURATION;
            mStartedAt = -1;
            if (mListener != null) {
                mListener.onAutoCompletion();
            }
        }
    };

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** No window full screen exists here, so there is nothing to come back from. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
        instance().mListener = null;
    }

    public void prepare(final String url, final long seekOnStart) {
        releaseMediaPlayer();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    mListener.onError(-1, 0);
                    return;
                }
                mPosition = Math.min(seekOnStart, DURATION);
                mListener.onPrepared();
                start();
            }
        });
    }

    public void start() {
        if (mStartedAt < 0) {
            mStartedAt = SystemClock.uptimeMillis();
            mHandler.postDelayed(mCompletion, DURATION - mPosition);
        }
    }

    public void pause() {
        mPosition = getCurrentPosition();
        mStartedAt = -1;
        mHandler.removeCallbacks(mCompletion);
    }

    private void releaseMediaPlayer() {
        mHandler.removeCallbacksAndMessages(null);
        mStartedAt = -1;
        mPosition = 0;
    }

    private boolean isPlaying() {
        return mStartedAt >= 0;
    }

    public long getCurrentPosition() {
        // While running, the position is the stored one plus the elapsed uptime, capped at
        // DURATION: paused at 3000 and then run for 2500 ms gives 5500.
        return isPlaying() ? Math.min(DURATION, mPosition + SystemClock.uptimeMillis() - mStartedAt) : mPosition;
    }

    public long getDuration() {
        return DURATION;
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return mLastListener;
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        mLastListener = lastListener;
    }
}
