package com.lannemex.myapplication.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (token, account, first-start flags), kept private to the app.
 */
public class SecureSharedPreferences {
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", because the value goes straight into request headers and forms.
     */
    public static String getString(String key) {
        return sPreferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
