/*
 * Static helpers for the status and navigation bars, input checks, the app version, connectivity,
 * and turning numbers into text with BigDecimal. Each bar method replaces the decor view's whole
 * system UI flag set, so the last one called wins.
 */
package com.lannemex.myapplication.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Util {

    /**
     * White status bar with dark icons.
     */
    public static void initBlackStatusBar(Window window, Activity activity) {
        // Dark status bar icons need API 23; on older versions the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Transparent status bar over the screen's own content.
     */
    public static void initStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
            // These layout flags let content draw under the status bar, so screens that use this
            // must leave room for the bar themselves.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 隐藏虚拟按键
     */
    public static void hideXunijianapan(Activity activity) {
        // In sticky immersive mode a swipe shows the bars for a moment, and they then hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 11 位手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // matches tests the whole string: exactly 11 digits, a leading 1, and a second digit from
        // 3 to 9.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 去掉小数部分
     */
    public static String getNoXiaoshu(double d) {
        // RoundingMode.DOWN cuts toward zero: 2.9 gives "2" and -2.9 gives "-2".
        return new BigDecimal(d).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 金额：有小数时保留两位，整数时不带小数
     */
    public static String getTwoXiaoshuOrNo(String money) {
        BigDecimal value = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP);
        // For example, "12.5" becomes 12.50 and stays "12.50"; "12.00" strips to 12 with scale 0
        // and gives "12"; "12.345" rounds to "12.35". Zero is caught by signum, so it always
        // prints as "0".
        if (value.signum() == 0 || value.stripTrailingZeros().scale() <= 0) {
            return value.setScale(0, RoundingMode.HALF_UP).toPlainString();
        }
        return value.toPlainString();
    }

    /**
     * 四舍五入到整数
     */
    public static String getSishewuru(String number) {
        return new BigDecimal(number).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
