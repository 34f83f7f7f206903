/*
 * Stand-in for me.imid SwipeBackLayout, which no registry here serves: it keeps the settings the
 * app gives and does no swiping.
 */
package me.imid.swipebacklayout.lib;

public class SwipeBackLayout {
    public static final int EDGE_LEFT = 1;

    private boolean mEnabled = true;
    private int mEdgeFlags;
    private int mEdgeSize;

    public void setEnableGesture(boolean enabled) {
        mEnabled = enabled;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }
}
