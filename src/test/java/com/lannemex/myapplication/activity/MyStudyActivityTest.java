/*
 * Robolectric tests of the study screen with its in-progress and completed fragments. Study
 * records are written through TestBackend.asUser before the activity is built: addStudyRecord
 * starts a course, and updStudyRecord with isComplete 1 and a studyLength marks a period done.
 * Each test waits for a known title in each fragment's view before acting. The first test then
 * opens an in-progress course and deletes a completed one; the second refreshes both lists
 * offline.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.fragment.LearnFinishFragment;
import com.lannemex.myapplication.fragment.LearnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyStudyActivityTest {

    @Test
    public void showsCoursesInStudyAndCompletedAndDeletesACompletedOne() {
        TestBackend.signIn();
        // A record for one period of cur-dg-1 puts that course in the in-progress list, where its
        // title is awaited below.
        TestBackend.asUser("addStudyRecord", "{\"periodsUUID\":\"per-dg-1-1-1\"}");
        // Completing both periods puts the course they belong to in the completed list, where its
        // title is awaited below.
        for (String period : new String[]{"per-hj-1-1-1", "per-hj-1-1-2"}) {
            TestBackend.asUser("updStudyRecord", "{\"periodsUUID\":\"" + period + "\",\"isComplete\":1,\"studyLength\":60}");
        }
        MyStudyActivity activity = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        View learning = fragment(activity, LearnFragment.class).getView();
        View learnt = fragment(activity, LearnFinishFragment.class).getView();
        waitForText(learning, "低压电工基础");
        waitForText(learnt, "焊接安全基础");
        // Labels specific to each list show that the course landed in the right fragment and not
        // just somewhere on screen.
        assertTrue(texts(learning).contains("继续学习："));
        assertTrue(texts(learnt).contains("已完成全部课程学习"));

        click(row(learning.findViewById(R.id.recyclerView), 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("cur-dg-1", open.getStringExtra("curUUID"));

        RecyclerView completed = learnt.findViewById(R.id.recyclerView);
        // Deleting the only completed course must empty that list on screen and leave the server's
        // completes array at size zero.
        click(row(completed, 0).findViewById(R.id.item_sliding_delete));
        TestBackend.waitFor(() -> learnt.findViewById(R.id.empty).isShown());
        assertEquals(0, TestBackend.asUser("getCompleteCurriculas", "").getAsJsonArray("completes").size());
    }

    @Test
    public void refreshingBothListsWithoutNetworkEnds() {
        TestBackend.signIn();
        TestBackend.asUser("addStudyRecord", "{\"periodsUUID\":\"per-dg-1-1-1\"}");
        // Here a single completed period of another course is enough for it to appear in the
        // completed list.
        TestBackend.asUser("updStudyRecord", "{\"periodsUUID\":\"per-hj-3-1-1\",\"isComplete\":1,\"studyLength\":60}");
        MyStudyActivity activity = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        View learning = fragment(activity, LearnFragment.class).getView();
        View learnt = fragment(activity, LearnFinishFragment.class).getView();
        waitForText(learning, "低压电工基础");
        waitForText(learnt, "钎焊入门");
        // Both refresh layouts go to one refreshOffline call, so the two offline refreshes are
        // checked together.
        refreshOffline(learning.findViewById(R.id.refreshLayout), learnt.findViewById(R.id.refreshLayout));
    }
}
