/*
 * Stand-in for AndPermission, which no registry here serves: checks run-time permissions and
 * asks the system for the missing ones (the answer comes to the Activity's
 * onRequestPermissionsResult).
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class AndPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = {};

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * requestCode and permission only store values, so they must be called before send, which
     * passes them unchanged to ActivityCompat.requestPermissions.
     */
    public void send() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
