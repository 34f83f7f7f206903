package com.lannemex.myapplication.helper;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN for the Umeng push set-up (com.umeng.message), which no registry here serves: init
 * only records that it ran, so the callers run; no push messages arrive.
 */
public class PushHelper {
    private static boolean sInitialized;

    public static void init(Context context) {
        if (!sInitialized) {
            sInitialized = true;
            Log.i("PushHelper", "push stand-in: Umeng push is not available in this build");
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
