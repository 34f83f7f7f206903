/* Stand-in for GSYVideoPlayer's GSYVideoProgressListener (com.shuyu). Times are in ms. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
