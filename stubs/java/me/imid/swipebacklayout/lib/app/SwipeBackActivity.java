/*
 * Stand-in for me.imid SwipeBackActivity, which no registry here serves: an AppCompatActivity
 * that holds a SwipeBackLayout and does no swiping.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private final SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    /** There is no swiping to turn on or off. */
    public void setSwipeBackEnable(boolean enable) {
    }
}
