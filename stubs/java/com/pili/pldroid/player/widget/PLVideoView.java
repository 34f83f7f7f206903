/* Stand-in for Qiniu PLDroidPlayer's PLVideoView (com.pili.pldroid.player): its aspect ratio constant. */
package com.pili.pldroid.player.widget;

public class PLVideoView {
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
}
