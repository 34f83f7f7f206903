/*
 * Stand-in for Qiniu PLDroidPlayer's PLVideoTextureView (com.pili.pldroid.player), which no
 * registry here serves. It decodes nothing: a source "plays" on the main looper's clock for
 * DURATION ms, reporting prepared, rendering start, seek and completion (or an error for an empty
 * path) to its listeners, and drives the media controller.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;

/**
 * Playback is a clock. mStartedAt is the uptime when play began, or -1 when not playing, and
 * mPosition is the ms played before that. The position is their sum plus the elapsed time, capped
 * at DURATION, so after a pause at 4000 ms, start() posts completion 6000 ms later. The first
 * start() only prepares: a posted step sets mPrepared and then calls start() again. With no
 * completion listener and no looping, the end leaves the position at 0 rather than DURATION.
 * AVOptions and the aspect ratio are ignored.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    /** Length of every source, since nothing is decoded. */
    private static final long DURATION = 10000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private boolean mPrepared;
    private boolean mLooping;
    private long mPosition;
    private long mStartedAt = -1;
    private View mBufferingIndicator;
    private IMediaController mMediaController;
    private PLOnInfoListener mOnInfoListener;
    private PLOnPreparedListener mOnPreparedListener;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnSeekCompleteListener mOnSeekCompleteListener;
    private PLOnErrorListener mOnErrorListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mStartedAt = -1;
            mPosition = 0;
            if (mLooping) {
                start();
            } else if (mOnCompletionListener != null) {
                mPosition = DURATION;
                mOnCompletionListener.onCompletion();
            }
        }
    };

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        mMediaController = controller;
        controller.setMediaPlayer(this);
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1 : 1);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        mPath = path;
    }

    @Override
    public void start() {
        if (!mPrepared) {
            prepare();
        } else if (mStartedAt < 0) {
            mStartedAt = SystemClock.uptimeMillis();
            mHandler.postDelayed(mCompletion, DURATION - mPosition);
        }
    }

    private void prepare() {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(VISIBLE);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBufferingIndicator != null) {
                    mBufferingIndicator.setVisibility(GONE);
                }
                if (TextUtils.isEmpty(mPath)) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(-1);
                    }
                    return;
                }
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(0);
                }
                start();
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
                if (mMediaController != null) {
                    mMediaController.show();
                }
            }
        });
    }

    @Override
    public void pause() {
        mPosition = getCurrentPosition();
        mStartedAt = -1;
        mHandler.removeCallbacks(mCompletion);
    }

    public void stopPlayback() {
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = false;
        mStartedAt = -1;
        mPosition = 0;
    }

    @Override
    public boolean isPlaying() {
        return mStartedAt >= 0;
    }

    @Override
    public long getCurrentPosition() {
        return isPlaying() ? Math.min(DURATION, mPosition + SystemClock.uptimeMillis() - mStartedAt) : mPosition;
    }

    @Override
    public long getDuration() {
        return mPrepared ? DURATION : 0;
    }

    @Override
    public void seekTo(long pos) {
        boolean playing = isPlaying();
        pause();
        mPosition = Math.max(0, Math.min(pos, DURATION));
        if (playing) {
            start();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }
}
