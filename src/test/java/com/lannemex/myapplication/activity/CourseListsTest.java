/*
 * Drives three course-list screens under Robolectric: the "more" list of a group, the three-level
 * classify picker and the result list it opens, and the course search with its saved history. Each
 * test signs in through TestBackend first, opens screens with Robolectric, and waits with
 * TestBackend.waitFor until the rows it expects are shown before it taps or asserts. The Screens
 * helpers perform the taps and typing, read back the intents that were started, and count rows.
 * The dianGong helper builds the classify bean that opens the "more" and result screens directly,
 * without going through the picker.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.bean.ClassifyBean;
import com.lannemex.myapplication.view.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course lists reached from the home and course tabs: a group's "more", the classify picker
 * with its result, and the search with its history.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    @Before
    public void signIn() {
        TestBackend.signIn();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Blocks until the recyclerView under the given root shows exactly n rows, so later taps never
     * hit rows that have not loaded yet.
     */
    private static void waitForCourses(final View screen, final int n) {
        TestBackend.waitFor(() -> count(screen, R.id.recyclerView) == n);
    }

    /** The intent of a course list of 电工作业, narrowed to 低压电工 初级 when two is given. */
    private static Intent dianGong(String two) {
        // The second-level and level names are set even when two is empty; only the level code
        // follows two.
        ClassifyBean bean = new ClassifyBean();
        bean.setOneClassify("DGZY");
        bean.setOneClassifyName("电工作业");
        bean.setTwoClassify(two);
        bean.setTwoClassifyName("低压电工");
        // An empty two leaves the level empty as well, so dianGong("") asks for the whole first
        // level and dianGong("DYDG") asks for DYDG at level "1".
        bean.setLevel(two.isEmpty() ? "" : "1");
        bean.setLevelName("初级");
        return new Intent().putExtra("bean", bean);
    }

    @Test
    public void withoutNetworkTheListsStopSpinning() {
        // The three screens are expected to list 2, 1 and 3 courses. All three must be loaded
        // before their refresh layouts are handed to refreshOffline together.
        CourseMoreActivity more = Robolectric.buildActivity(CourseMoreActivity.class, dianGong("")).setup().get();
        waitForCourses(more.getWindow().getDecorView(), 2);
        CourseSelectResultActivity result = Robolectric.buildActivity(CourseSelectResultActivity.class, dianGong("DYDG")).setup().get();
        waitForCourses(result.getWindow().getDecorView(), 1);
        CourseSearchActivity search = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        type(search, R.id.et_content, "电工");
        click(search, R.id.lay_search);
        waitForCourses(search.getWindow().getDecorView(), 3);
        refreshOffline(more.findViewById(R.id.refreshLayout),
                result.findViewById(R.id.refreshLayout), search.findViewById(R.id.refreshLayout));
    }

    @Test
    public void moreOfAGroupListsItsRecommendedCourses() {
        MainActivity home = MainActivityTest.open();
        // Row 1 of the home list is the group whose "more" opens the 电工作业 list.
        item((RecyclerView) home.findViewById(R.id.recyclerView), 1).findViewById(R.id.lay_more).performClick();
        CourseMoreActivity more = next(home, CourseMoreActivity.class);
        View screen = more.getWindow().getDecorView();
        waitForCourses(screen, 2);
        assertEquals("电工作业", text(more.findViewById(R.id.tv_name)));

        item((RecyclerView) more.findViewById(R.id.recyclerView), 1).performClick();
        // The second course row opens the detail screen with its own curUUID.
        assertEquals("cur-dg-2", started(more, CourseDetailActivity.class).getStringExtra("curUUID"));
        click(more, R.id.lay_search);
        Intent search = started(more, CourseSearchActivity.class);
        // Search opened from a "more" list carries that group's first-level code and isRecommend
        // 1, which narrows the search to the group.
        assertEquals("DGZY", search.getStringExtra("oneClassify"));
        assertEquals(1, search.getIntExtra("isRecommend", 0));
    }

    @Test
    public void pickingAClassifyListsItsCoursesAndTagsWiden() {
        SelectListActivity picker = Robolectric.buildActivity(SelectListActivity.class).setup().get();
        final View lists = picker.getWindow().getDecorView();
        // The third list fills last, so three rows there mean all three lists have loaded. The
        // test then checks that the first list also has three rows.
        TestBackend.waitFor(() -> count(lists, R.id.recyclerView3) == 3);
        assertEquals(3, count(lists, R.id.recyclerView1));
        assertEquals("职业资格分类", text(picker.findViewById(R.id.tv_title)));

        // a level is taken only once a second level is picked under the first level chosen
        RecyclerView levels1 = picker.findViewById(R.id.recyclerView1), levels2 = picker.findViewById(R.id.recyclerView2),
                levels3 = picker.findViewById(R.id.recyclerView3);
        // No first level has been picked yet, so this second-level tap must not be kept.
        item(levels2, 0).performClick();
        item(levels1, 1).performClick();
        // nor one picked from the second levels before, while the new ones are on their way
        item(levels2, 0).performClick();
        // Waits for the rows of first level 1 to replace the old ones; the 熔化焊接 prefix shows that
        // they have arrived.
        TestBackend.waitFor(() -> texts(item(levels2, 0)).startsWith("熔化焊接"));
        item(levels3, 0).performClick();
        // Neither earlier second-level tap was kept, so a third-level tap starts nothing.
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
        item(levels1, 0).performClick();
        TestBackend.waitFor(() -> texts(item(levels2, 0)).startsWith("低压电工"));
        item(levels2, 0).performClick();
        // With first, second and third levels all picked in order, the picker finishes and passes
        // the chosen bean to the result screen.
        item(levels3, 0).performClick();
        assertTrue(picker.isFinishing());
        CourseSelectResultActivity result = next(picker, CourseSelectResultActivity.class);
        ClassifyBean bean = (ClassifyBean) result.getIntent().getSerializableExtra("bean");
        assertEquals("DYDG", bean.getTwoClassify());
        assertEquals("1", bean.getLevel());

        View screen = result.getWindow().getDecorView();
        waitForCourses(screen, 1);
        assertEquals("电工作业", text(result.findViewById(R.id.tv_name)));
        FlowLayout tags = result.findViewById(R.id.flowLayout);
        assertEquals("低压电工", text(tags.getChildAt(0)));
        assertEquals("初级", text(tags.getChildAt(1)));

        // Tag 1 is the level. Removing it widens the list from 1 course to 2.
        tags.getChildAt(1).performClick();
        waitForCourses(screen, 2);
        // Removing the second-level tag widens the list to all 3 courses and also clears the level
        // tag, which leaves no tags at all.
        tags.getChildAt(0).performClick();
        waitForCourses(screen, 3);
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void withoutNetworkThePickerSaysSoAndKeepsNoSecondLevelOfTheFirstLevelBefore() {
        SelectListActivity picker = Robolectric.buildActivity(SelectListActivity.class).setup().get();
        View lists = picker.getWindow().getDecorView();
        TestBackend.waitFor(() -> count(lists, R.id.recyclerView3) == 3);
        // First level 1 is tapped while TestBackend reports no network. The only result expected
        // is the failure toast.
        TestBackend.offline(() -> {
            item((RecyclerView) picker.findViewById(R.id.recyclerView1), 1).performClick();
            TestBackend.waitFor(() -> "获取课程分类失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The second and third lists loaded for the first level are cleared instead of being kept
        // after the failed load.
        assertEquals(0, count(lists, R.id.recyclerView2));
        assertEquals(0, count(lists, R.id.recyclerView3));
    }

    @Test
    public void searchKeepsItsHistoryUntilCleared() {
        CourseSearchActivity search = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        // Before any search, the "no search yet" panel is shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.lay_nosearch).getVisibility());
        ((EditText) search.findViewById(R.id.et_content)).setText("电工");
        click(search, R.id.lay_search);
        waitForCourses(screen, 3);
        assertEquals(View.VISIBLE, search.findViewById(R.id.show).getVisibility());
        item((RecyclerView) search.findViewById(R.id.recyclerView), 2).performClick();
        // The third result row opens the detail screen of cur-dg-3.
        assertEquals("cur-dg-3", started(search, CourseDetailActivity.class).getStringExtra("curUUID"));

        // A new search screen still lists the earlier word, so the history outlives the activity
        // that saved it.
        search = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        FlowLayout history = search.findViewById(R.id.flowLayout);
        assertEquals("电工", text(history.getChildAt(0)));
        click(search, R.id.img_lajitong);
        // Clearing needs the trash tap and then a confirmation. Afterwards the empty panel returns
        // and the trash icon is hidden.
        confirm(search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.lay_nosearch).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.img_lajitong).getVisibility());
    }
}
