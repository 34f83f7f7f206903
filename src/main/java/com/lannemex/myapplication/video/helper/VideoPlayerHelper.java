/*
 * Static pass-throughs to the video player library: optionPlayer hands its arguments unchanged to
 * setUp, and release calls GSYVideoManager.releaseAllVideos().
 */
package com.lannemex.myapplication.video.helper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放器设置与释放
 */
public class VideoPlayerHelper {

    /**
     * 设置播放地址与标题
     */
    public static void optionPlayer(StandardGSYVideoPlayer player, String url, boolean cacheWithPlay, String title) {
        player.setUp(url, cacheWithPlay, title);
    }

    /**
     * 释放所有播放
     */
    public static void release() {
        GSYVideoManager.releaseAllVideos();
    }
}
