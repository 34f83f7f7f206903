/* Stand-in for Qiniu PLDroidPlayer's PLOnSeekCompleteListener (com.pili.pldroid.player). */
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
