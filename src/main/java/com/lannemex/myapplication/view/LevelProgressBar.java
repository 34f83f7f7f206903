/*
 * Each setter clamps negatives to 0 and restarts the fill animation through animateTo. The
 * animator writes mShown, which onDraw uses as the share of the width to fill.
 */
package com.lannemex.myapplication.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to currentLevel / totalLevels. Setting the level animates the fill
 * from empty, taking animMaxTime for a full bar and a share of it for less.
 */
public class LevelProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTotalLevels = 1;
    private int mCurrentLevel;
    private int mAnimMaxTime = 1000;
    private float mShown;
    private ValueAnimator mAnimator;

    public LevelProgressBar(Context context) {
        super(context);
    }

    public LevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalLevels(int totalLevels) {
        mTotalLevels = Math.max(totalLevels, 0);
        animateTo();
    }

    public void setCurrentLevel(int currentLevel) {
        mCurrentLevel = Math.max(currentLevel, 0);
        animateTo();
    }

    public void setAnimMaxTime(int animMaxTime) {
        mAnimMaxTime = Math.max(animMaxTime, 0);
        animateTo();
    }

    /** Share the bar should show, 0 to 1. */
    public float getLevelRatio() {
        // For example, level 3 of 4 gives 0.75, level 6 of 4 is capped at 1, and a total of 0
        // gives 0 instead of dividing by zero.
        return mTotalLevels <= 0 ? 0 : Math.min(1f, mCurrentLevel / (float) mTotalLevels);
    }

    private void animateTo() {
        if (mAnimator != null) {
            // Cancelling first stops an older animation from writing mShown alongside the new one.
            // So setting total and then current runs only the second animation to the end.
            mAnimator.cancel();
        }
        float target = getLevelRatio();
        mAnimator = ValueAnimator.ofFloat(0f, target);
        // The duration scales with the target: with 1000 ms, a ratio of 0.75 takes 750 ms, and a
        // ratio of 0 takes no time.
        mAnimator.setDuration((long) (mAnimMaxTime * target));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShown = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // end() jumps straight to the final value, so mShown holds the full target rather than
            // a point partway through.
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(0xFFE8EEF7);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        // The fill reuses the track rectangle with only its right edge moved. A corner radius of h
        // / 2 rounds both ends into a pill shape.
        mRect.right = getWidth() * mShown;
        mPaint.setColor(0xFF1D7BFF);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
    }
}
