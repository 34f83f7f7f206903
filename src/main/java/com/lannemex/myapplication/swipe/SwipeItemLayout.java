/*
 * Lays its children out in a row starting with the content, so the others sit past the right edge,
 * and reveals them by scrolling its own content with scrollTo. onInterceptTouchEvent and
 * onTouchEvent share the down point, the last x and the drag and tap-to-close flags. A move that
 * passes the touch slop sideways starts a drag, which the row tracks, clamped between 0 and the
 * menu width. On release, open and close animate through a Scroller that computeScroll advances
 * frame by frame.
 */
package com.lannemex.myapplication.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children (the delete button) wait
 * to its right. A horizontal swipe to the left reveals them; the row snaps open or shut when the
 * finger lifts. A tap on the content of an open row shuts it. close() shuts it from code.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Drives the 200 ms open and close animations; a new touch aborts one in progress.
     */
    private final Scroller mScroller;
    /**
     * The horizontal movement in pixels a press must exceed before it counts as a swipe.
     */
    private final int mTouchSlop;
    /**
     * Down x and y decide whether a move is sideways; mLastX is the x of the previous move during
     * a drag.
     */
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    /**
     * Cleared at the end of every gesture, together with mDragging.
     */
    private boolean mTapToClose;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Width of the hidden menu: all children but the first. */
    public int getMenuWidth() {
        // Example: two 80 px buttons give 160, the farthest the row can scroll.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // Any positive scroll counts, so a row caught mid-animation or mid-drag reports open.
        return getScrollX() > 0;
    }

    public void open() {
        smoothTo(getMenuWidth());
    }

    public void close() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        mScroller.abortAnimation();
        // Starts from the current scroll, so reversing mid-way carries on smoothly instead of
        // jumping.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Each frame asks for another until the Scroller finishes.
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Content set to match_parent gets exactly the row's width, and fixed widths are
            // exact. Anything else is measured at its natural width with no limit.
            int childWidthSpec = i == 0 && lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Menu buttons that fill the height get the content's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // The row's own width is the content's, so the menu falls outside its bounds.
        setMeasuredDimension(resolveSize(getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed side by side from x 0, ignoring the given bounds, so the menu
            // starts at the content's right edge.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScroller.abortAnimation();
                // On an open row a tap on the content only shuts the row.
                mTapToClose = isOpen() && getChildCount() > 0
                        && ev.getX() + getScrollX() < getChildAt(0).getRight();
                // Returning true hands the whole gesture to onTouchEvent, so the content gets no
                // click. Adding scrollX converts to content coordinates. With scrollX 160 and a
                // content 1080 wide, a tap at x 500 lands at 660, on the content; a tap at 1000
                // lands at 1160, on a button, which still gets the tap.
                return mTapToClose;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A move counts only after passing the slop and being more sideways than vertical, so
        // vertical list scrolling is left alone.
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            // Tracking restarts here, so the row does not jump by the slop distance.
            mLastX = ev.getX();
            if (getParent() != null) {
                // Keeps the list from taking over the gesture once the swipe has begun.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // super gets the down, for press state and a later click, only when this is not a
                // tap-to-close gesture. Returning true keeps later events coming here.
                if (!mTapToClose) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean wasDragging = mDragging;
                if (startDrag(ev)) {
                    if (!wasDragging) {
                        // The press becomes a swipe: no click on the row.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // The row's own press, begun on the down, is cancelled so lifting the
                        // finger does not count as a click.
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Example: scrollX 40, last x 300 and now 280 give 60, which is then held
                    // between 0 and the menu width.
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                    mLastX = ev.getX();
                    return true;
                }
                return mTapToClose || super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = true;
                if (mDragging) {
                    // Snaps at halfway: with a 160 px menu, 90 opens the row and 80 or less shuts
                    // it.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (mTapToClose) {
                    close();
                } else {
                    // When the gesture was neither a drag nor a tap-to-close, the row's own click
                    // handling decides.
                    handled = super.onTouchEvent(ev);
                }
                mDragging = false;
                mTapToClose = false;
                return handled;
            default:
                return mTapToClose || mDragging || super.onTouchEvent(ev);
        }
    }
}
