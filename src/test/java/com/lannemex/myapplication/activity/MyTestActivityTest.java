/*
 * Checks the exam-record screen against records posted as the signed-in user through TestBackend
 * before the screen opens. One test reads the rows' texts. The other makes a load-more fail
 * offline, then checks that the next load-more still adds that page. The list fills
 * asynchronously, so each test builds MyTestActivity and then waits for a known text before
 * reading anything.
 */
package com.lannemex.myapplication.activity;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lannemex.myapplication.activity.Screens.count;
import static com.lannemex.myapplication.activity.Screens.idleFor;
import static com.lannemex.myapplication.activity.Screens.settles;
import static com.lannemex.myapplication.activity.Screens.texts;
import static com.lannemex.myapplication.activity.Screens.waitForText;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTestActivityTest {

    @Test
    public void showsMyExamRecordsPassedOrNot() {
        TestBackend.signIn();
        TestBackend.asUser("submitExam", "{\"curUUID\":\"cur-dg-1\",\"score\":85}");
        TestBackend.asUser("submitExam", "{\"curUUID\":\"cur-aq-1\",\"score\":55}");
        MyTestActivity activity = Robolectric.buildActivity(MyTestActivity.class).setup().get();
        waitForText(activity, "低压电工基础考试");
        String shown = texts(activity);
        // texts joins every visible TextView's text with '|', so these checks match neighbouring
        // cells of a row: the exam title, then the course name, and each score followed by its
        // label, 合格 for 85 and 不合格 for 55.
        assertTrue(shown, shown.contains("低压电工基础考试|低压电工基础|") && shown.contains("|85|合格|") && shown.contains("|55|不合格|"));
    }

    @Test
    public void aLoadMoreWithoutNetworkEndsAndTheNextOneLoadsThatPage() {
        TestBackend.signIn();
        for (int score = 50; score <= 60; score++) {
            TestBackend.asUser("submitExam", "{\"curUUID\":\"cur-dg-1\",\"score\":" + score + "}");
        }
        MyTestActivity activity = Robolectric.buildActivity(MyTestActivity.class).setup().get();
        waitForText(activity, "|60|");
        // The row count after the first load, read before any load-more; the final wait expects
        // exactly one row more than this.
        int rows = count(activity.getWindow().getDecorView(), R.id.recyclerView);
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        // The load-more fired offline fails, and settles waits until the layout is back in
        // RefreshState.None, so the second autoLoadMore starts from an idle layout.
        TestBackend.offline(() -> {
            layout.autoLoadMore();
            settles(layout);
        });
        layout.autoLoadMore();
        idleFor(1000);
        // rows + 1: of the eleven records (scores 50 to 60), the one left off the first load
        // appears only if the page that failed offline is requested again.
        TestBackend.waitFor(() -> count(activity.getWindow().getDecorView(), R.id.recyclerView) == rows + 1);
    }
}
