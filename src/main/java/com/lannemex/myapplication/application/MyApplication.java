/*
 * Keeps the running Application in a static field and initialises SecureSharedPreferences before
 * any activity starts; getInstance returns null until onCreate runs.
 */
package com.lannemex.myapplication.application;

import android.app.Application;

import com.lannemex.myapplication.util.SecureSharedPreferences;

public class MyApplication extends Application {
    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SecureSharedPreferences.init(this);
    }
}
