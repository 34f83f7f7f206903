/*
 * Lays out three 40-wide children with 5 px left and right margins in a FlowLayout measured at 100
 * wide. Each child then takes 50, so only two fit in a row: the third wraps to x 5, y 20, and the
 * height is two rows of 20. The click listener is set after the children are added and must still
 * report the index of the child clicked.
 */
package com.lannemex.myapplication.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    private int clicked = -1;

    @Test
    public void chipsWrapIntoRowsAndAClickGivesTheChildIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(40, 20);
            lp.setMargins(5, 0, 5, 0);
            flow.addView(new View(activity), lp);
        }
        // Set after the children, as the search screens do.
        flow.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked = position;
            }
        });
        // The width is EXACTLY 100 and the height UNSPECIFIED, so the measured height comes only
        // from the rows the children wrap into.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        assertEquals(40, flow.getMeasuredHeight());
        // The first child takes 5 + 40 + 5, and the second child's own left margin of 5 brings its
        // left edge to 55.
        assertEquals(55, flow.getChildAt(1).getLeft());
        assertEquals(5, flow.getChildAt(2).getLeft());
        assertEquals(20, flow.getChildAt(2).getTop());
        flow.getChildAt(2).performClick();
        assertEquals(2, clicked);
    }
}
