/*
 * Clips an ImageView's drawing to a rounded rectangle the size of the view. Subclasses can
 * override radii to round only some corners.
 */
package com.lannemex.myapplication.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (6 dp).
 */
public class AngleImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public AngleImageView(Context context) {
        super(context);
    }

    public AngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Radii of the corners, clockwise from top left, as (x, y) pairs. */
    protected float[] radii(float r) {
        return new float[]{r, r, r, r, r, r, r, r};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6 dp in pixels, worked out again on every draw: at density 3 the radius is 18 px.
        float r = 6 * getResources().getDisplayMetrics().density;
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, radii(r), Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so it does not remain on the canvas after
        // this view draws.
        canvas.restoreToCount(save);
    }
}
