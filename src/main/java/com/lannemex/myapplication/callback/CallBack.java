package com.lannemex.myapplication.callback;

/**
 * Implemented by the course detail screens; hands them the address of a video.
 */
public interface CallBack {
    void getVideoUrl(Object obj);
}
