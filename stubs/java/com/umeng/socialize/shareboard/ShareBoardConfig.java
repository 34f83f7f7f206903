/* Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize): no share board is shown. */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public void setCancelButtonText(String text) {
    }
}
