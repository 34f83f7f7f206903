package com.lannemex.myapplication.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks the storage permission and asks for it when it is missing.
 */
public class PermissionChecker {
    public static final int REQUEST_STORAGE = 1001;
    private final Activity mActivity;

    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }

    /**
     * True when reading and writing storage are granted; otherwise asks for them and returns
     * false (the answer arrives in the activity's onRequestPermissionsResult).
     */
    public boolean isStoragePermissionOK() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }
}
