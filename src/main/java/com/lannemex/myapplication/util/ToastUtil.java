/*
 * Shows short toasts and turns a null message into empty text. show() passes
 * MyApplication.getInstance() as the context, so callers need none.
 */
package com.lannemex.myapplication.util;

import android.content.Context;
import android.widget.Toast;

import com.lannemex.myapplication.application.MyApplication;

public class ToastUtil {

    public static void makeToast(Context context, String msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        makeToast(MyApplication.getInstance(), msg);
    }
}
