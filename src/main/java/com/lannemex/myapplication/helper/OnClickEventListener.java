package com.lannemex.myapplication.helper;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards a click handler against double taps. It is made inside the click handler, so
 * setOnClickListener runs the listener at once, unless the same view ran one less than
 * {@link #MIN_INTERVAL_MS} ago.
 */
public class OnClickEventListener {
    public static final long MIN_INTERVAL_MS = 1000;
    private static final Map<View, Long> sLastRun = new WeakHashMap<>();

    private final View mView;

    public interface OnClickListener {
        void OnClickEventListener();
    }

    public OnClickEventListener(View view) {
        mView = view;
    }

    public void setOnClickListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        synchronized (sLastRun) {
            Long last = sLastRun.get(mView);
            if (last != null && now - last < MIN_INTERVAL_MS) {
                return;
            }
            sLastRun.put(mView, now);
        }
        listener.OnClickEventListener();
    }
}
