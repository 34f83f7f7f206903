/* Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (com.shuyu): what the manager reports. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onError(int what, int extra);
}
