/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu): it follows no sensor, so it never
 * turns the screen and has nothing to turn back.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
    }

    public int backToProtVideo() {
        return 0;
    }

    public void releaseListener() {
    }
}
