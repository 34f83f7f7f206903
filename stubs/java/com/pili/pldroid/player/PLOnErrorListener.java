/* Stand-in for Qiniu PLDroidPlayer's PLOnErrorListener (com.pili.pldroid.player). */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
