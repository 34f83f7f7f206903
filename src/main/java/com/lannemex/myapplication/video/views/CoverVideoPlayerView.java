/*
 * A video player view with a cover image placed under its own controls. The cover hides once the
 * video is prepared and shows again on release, so it is visible before playback and after
 * stopping.
 */
package com.lannemex.myapplication.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的播放器：未播放时显示课程封面
 */
public class CoverVideoPlayerView extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;

    public CoverVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 makes the cover the first child, drawn beneath the player's own views, and it
        // fills the whole player.
        addView(mCoverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 加载封面，加载中和失败时显示 placeholderRes
     */
    public void loadCoverImage(String url, int placeholderRes) {
        Glide.with(getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(mCoverImage);
    }

    public void setVideoUrl(String url) {
        // Always caches while playing and reuses the title already held in mTitle.
        setUp(url, true, mTitle);
    }

    /**
     * 取消播放并释放播放器
     */
    public void cancel() {
        release();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        mCoverImage.setVisibility(GONE);
    }

    @Override
    public void release() {
        super.release();
        mCoverImage.setVisibility(VISIBLE);
    }
}
