package com.lannemex.myapplication.helper;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng push set-up (com.umeng.message), which no registry here serves: init
 * only logs, so the callers run; no push messages arrive.
 */
public class PushHelper {
    public static void init(Context context) {
        Log.i("PushHelper", "push stand-in: Umeng push is not available in this build");
    }
}
