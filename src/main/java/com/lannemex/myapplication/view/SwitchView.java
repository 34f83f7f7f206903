/*
 * Draws a two-state switch and flips it on each click: performClick toggles mOpened and asks for a
 * redraw, and onDraw paints the track and the knob from that flag.
 */
package com.lannemex.myapplication.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a pill with a knob; a tap flips it.
 */
public class SwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain View ignores taps unless it is clickable, so without this, performClick would
        // never run on a tap.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The flag flips before super.performClick, so a click listener already reads the new
        // state.
        mOpened = !mOpened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mOpened ? 0xFF4078FF : 0xFFDDDDDD);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob sits 2 px inside the track. For a 100 x 40 view, its radius is 18 and its
        // center is at x 20 when off and x 80 when on.
        float r = h / 2 - 2;
        canvas.drawCircle(mOpened ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }
}
