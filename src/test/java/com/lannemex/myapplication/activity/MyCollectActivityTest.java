/*
 * Robolectric tests of the collections screen. Each test collects course cur-hj-1 through
 * TestBackend.asUser before building the screen and waits for its title. The first test follows
 * the row into a course detail Intent, then deletes the row with its sliding delete button and
 * checks both the empty view and the server's list. The second refreshes offline.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void showsMyCollectionsOpensOneAndRemovesIt() {
        TestBackend.signIn();
        // With flag 1, operatorCurricula puts the course into the user's collection, so the list
        // has one row to act on.
        TestBackend.asUser("operatorCurricula", "{\"curUUID\":\"cur-hj-1\",\"flag\":1}");
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitForText(activity, "焊接安全基础");
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        click(row(list, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("cur-hj-1", open.getStringExtra("curUUID"));

        // The delete control lives inside the row, so it is looked up on row 0 and not on the
        // activity.
        click(row(list, 0).findViewById(R.id.item_sliding_delete));
        TestBackend.waitFor(() -> activity.findViewById(R.id.empty).isShown());
        // The collection is fetched again from the server, so the removal is checked beyond what
        // the screen shows.
        assertEquals(0, TestBackend.asUser("getCollectCurriculas", "").getAsJsonArray("collects").size());
    }

    @Test
    public void refreshingWithoutNetworkEnds() {
        TestBackend.signIn();
        TestBackend.asUser("operatorCurricula", "{\"curUUID\":\"cur-hj-1\",\"flag\":1}");
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitForText(activity, "焊接安全基础");
        refreshOffline(activity.findViewById(R.id.refreshLayout));
    }
}
