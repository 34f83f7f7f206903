/*
 * Stand-in for me.imid SwipeBackLayout, which no registry here serves: it takes the settings the
 * app gives and does no swiping, so they change nothing.
 */
package me.imid.swipebacklayout.lib;

public class SwipeBackLayout {
    public static final int EDGE_LEFT = 1;

    public void setEdgeTrackingEnabled(int edgeFlags) {
    }

    public void setEdgeSize(int size) {
    }
}
