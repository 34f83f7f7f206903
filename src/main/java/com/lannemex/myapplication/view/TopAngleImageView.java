/*
 * Passes its constructors straight to AngleImageView and overrides radii so the first four of the
 * eight entries are r and the last four are 0.
 */
package com.lannemex.myapplication.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image with its two top corners rounded.
 */
public class TopAngleImageView extends AngleImageView {

    public TopAngleImageView(Context context) {
        super(context);
    }

    public TopAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] radii(float r) {
        return new float[]{r, r, r, r, 0, 0, 0, 0};
    }
}
