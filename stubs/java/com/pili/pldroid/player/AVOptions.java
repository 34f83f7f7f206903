/* Stand-in for Qiniu PLDroidPlayer's AVOptions (com.pili.pldroid.player): named player options, which change nothing here. */
package com.pili.pldroid.player;

public class AVOptions {
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final int MEDIA_CODEC_SW_DECODE = 0;

    public void setInteger(String key, int value) {
    }
}
