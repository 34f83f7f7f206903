/*
 * Builds the playback option set. The prepare timeout is in milliseconds, so 10 * 1000 means ten
 * seconds, and decoding is software only.
 */
package com.lannemex.myapplication.util;

import com.pili.pldroid.player.AVOptions;

/**
 * 七牛播放器工具
 */
public class Utils {

    /**
     * 播放器参数：准备超时 10 秒，软解码
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_SW_DECODE);
        return options;
    }
}
