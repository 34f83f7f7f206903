/*
 * Expects OnClickEventListener to run its callback as soon as the listener is set. A second run
 * for the same view is dropped until more than a second has passed, while another view runs at
 * once. Time is moved forward by idling the main looper, which also advances Robolectric's
 * SystemClock.
 */
package com.lannemex.myapplication.helper;

import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnClickEventListenerTest {
    private int runs;

    private void tap(View view) {
        new OnClickEventListener(view).setOnClickListener(new OnClickEventListener.OnClickListener() {
            @Override
            public void OnClickEventListener() {
                runs++;
            }
        });
    }

    @Test
    public void runsAtOnceAndDropsARepeatWithinASecond() {
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());

        tap(view);
        assertEquals(1, runs);
        tap(view);
        assertEquals(1, runs);
        tap(other);
        assertEquals(2, runs);

        // This is just over a second; the test does not check what happens at exactly 1000 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1001, TimeUnit.MILLISECONDS);
        tap(view);
        assertEquals(3, runs);
    }
}
