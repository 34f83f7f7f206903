/*
 * Binds a layout of a play/pause button, a seek bar and two time labels to the player given by
 * setMediaPlayer. While the bar is shown, mRefresh runs refreshProgress once a second and mirrors
 * duration, position and play state into the bar, the labels and the button icon; hide stops that
 * loop. The bar counts in thousandths, so a drag is turned back into milliseconds using the
 * duration cached by the last refresh. Until a player is set, the button and the refresh do
 * nothing.
 */
package com.lannemex.myapplication.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.pili.pldroid.player.IMediaController;

/**
 * 七牛播放器的控制栏：播放/暂停、进度（千分比）、当前时间与总时长。
 * 子控件写在布局里：controller_stop_play、controller_progress_bar、controller_current_time、controller_end_time
 */
public class MediaController extends FrameLayout implements IMediaController {
    public IMediaController.MediaPlayerControl mPlayer;
    public ProgressBar mProgress;
    /**
     * Holds milliseconds and is updated only by refreshProgress. The seek listener reads it, so
     * before the first refresh it is 0 and a drag seeks to 0.
     */
    public long mDuration;
    private ImageButton mPauseButton;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;
    private Handler mHandler = new Handler();

    /**
     * Reschedules itself each time it runs, so one run starts a loop that lasts until
     * removeCallbacks.
     */
    private Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refreshProgress();
            mHandler.postDelayed(this, 1000);
        }
    };

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPauseButton = findViewById(R.id.controller_stop_play);
        // The layout's controller_progress_bar must be a SeekBar, because it is cast to one below
        // to attach the seek listener.
        mProgress = findViewById(R.id.controller_progress_bar);
        mCurrentTime = findViewById(R.id.controller_current_time);
        mEndTime = findViewById(R.id.controller_end_time);
        mProgress.setMax(1000);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                refreshProgress();
            }
        });
        ((SeekBar) mProgress).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayer != null) {
                    // Dragging to 250 in a 200000 ms video seeks to 200000 * 250 / 1000 = 50000
                    // ms. Changes made by refreshProgress have fromUser false and cause no seek.
                    mPlayer.seekTo(mDuration * progress / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    /**
     * 控制栏就在布局里视频的下方，无需跟随锚点
     */
    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // Clearing first keeps repeated show calls from running two refresh loops side by side.
        mHandler.removeCallbacks(mRefresh);
        mRefresh.run();
        if (mShownListener != null) {
            mShownListener.onShown();
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        mHandler.removeCallbacks(mRefresh);
        if (mHiddenListener != null) {
            mHiddenListener.onHidden();
        }
    }

    /**
     * 按播放器的位置刷新进度条和时间
     */
    public void refreshProgress() {
        if (mPlayer == null) {
            return;
        }
        mDuration = mPlayer.getDuration();
        long position = mPlayer.getCurrentPosition();
        if (mDuration > 0) {
            // Long arithmetic keeps position * 1000 from overflowing. With a duration of 0 or
            // less, the bar keeps its old value.
            mProgress.setProgress((int) (position * 1000 / mDuration));
        }
        mEndTime.setText(formatTime(mDuration));
        setCurrProgress(position);
        mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public long getCurrentTime() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    /**
     * 显示当前播放时间（毫秒）
     */
    public void setCurrProgress(long ms) {
        mCurrentTime.setText(formatTime(ms));
    }

    private String formatTime(long ms) {
        long seconds = ms / 1000;
        // Minutes are not wrapped into hours: 3725000 ms gives 3725 s and "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setOnShownListener(OnShownListener listener) {
        mShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        mHiddenListener = listener;
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }
}
