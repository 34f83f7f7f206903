/*
 * Turns vertical scrolls into brightness changes on the given activity's window and leaves every
 * other gesture inert. onDown returns true so the detector keeps reporting the scrolls of that
 * gesture.
 */
package com.lannemex.myapplication.widget;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * 播放器手势：上下滑动调节屏幕亮度
 */
public class GestureControllerListener implements GestureDetector.OnGestureListener {
    private Activity mActivity;

    public GestureControllerListener(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Moves that are mostly horizontal, or zero on both axes, are left unhandled.
        if (Math.abs(distanceY) <= Math.abs(distanceX)) {
            return false;
        }
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // A negative value means the window follows the system setting, so the change starts from
        // the midpoint 0.5.
        float brightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        // A scroll the full height of the window changes brightness by 1. In a 2000 px window, a
        // 100 px upward move (distanceY 100) adds 0.05.
        brightness += distanceY / mActivity.getWindow().getDecorView().getHeight();
        // Brightness never drops below 0.01 or rises above 1.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
        mActivity.getWindow().setAttributes(params);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
