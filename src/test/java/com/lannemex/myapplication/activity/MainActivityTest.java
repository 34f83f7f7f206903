/*
 * Robolectric tests of the home screen against TestBackend, each run after the @Before method has
 * signed in. open() builds the activity and waits until both the main list and the news list show
 * their expected counts, so every test starts from a loaded page. The section test walks the
 * header (banner, activities, lecturers, news) and the first course group. It clicks an item in
 * each and reads the Intent that item starts through the started helper. The other tests cover
 * pull-to-refresh and a single back press.
 */
package com.lannemex.myapplication.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.ClassifyBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The home tab against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void signIn() {
        TestBackend.signIn();
    }

    /**
     * Clicks the view, then passes the activity and the expected screen class to Screens.started
     * and returns the Intent that click started, so callers can check its extras.
     */
    private static Intent started(MainActivity activity, View clicked, Class<? extends Activity> screen) {
        click(clicked);
        return Screens.started(activity, screen);
    }

    /**
     * Both counts are read from the whole window, so the page counts as loaded only when the main
     * list (four) and the news list (three) are bound together; other tests in the package can
     * reuse this.
     */
    static MainActivity open() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> count(activity.getWindow().getDecorView(), R.id.recyclerView) == 4
                && count(activity.getWindow().getDecorView(), R.id.recyclerview_inform) == 3);
        return activity;
    }

    @Test
    public void showsItsSectionsAndEachItemOpensItsScreen() {
        MainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 0 of the main list is the header holding the banner, activity, lecturer and
        // news sections; position 1 is the first course group.
        View header = item(list, 0);
        // The banner view's first child is taken as its RecyclerView, whose adapter must hold two
        // items.
        RecyclerView banner = (RecyclerView) ((ViewGroup) header.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getItemCount());
        assertEquals(3, count(header, R.id.recyclerview_horizontal));
        assertEquals(3, count(header, R.id.recyclerview_lecturers));
        assertEquals("王建国", ((TextView) item((RecyclerView) header.findViewById(R.id.recyclerview_lecturers), 0)
                .findViewById(R.id.tv_title)).getText().toString());

        // Each item click is checked through the extra it passes: the first activity row carries
        // uuid act-1, and the first news row carries informUUID inf-1.
        assertEquals("act-1", started(activity, item((RecyclerView) header.findViewById(R.id.recyclerview_horizontal), 0),
                HuodongDetailActivity.class).getStringExtra("uuid"));
        // The "more" links pass no checked extra, so only the screen they start is verified.
        started(activity, header.findViewById(R.id.lay_huodong_more), HuodongListActivity.class);
        assertEquals("inf-1", started(activity, item((RecyclerView) header.findViewById(R.id.recyclerview_inform), 0),
                InformListDetailActivity.class).getStringExtra("informUUID"));
        started(activity, header.findViewById(R.id.lay_inform_more), InformListActivity.class);

        // The first course group: 电工作业 with its two recommended courses
        View group = item(list, 1);
        assertEquals("电工作业", ((TextView) group.findViewById(R.id.title)).getText().toString());
        RecyclerView courses = group.findViewById(R.id.recyclerView);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("cur-dg-1", started(activity, item(courses, 0), CourseDetailActivity.class).getStringExtra("curUUID"));
        // The group's "more" link passes the whole ClassifyBean as a Serializable extra, so its
        // code and name can be compared with the group shown.
        ClassifyBean bean = (ClassifyBean) started(activity, group.findViewById(R.id.lay_more), CourseMoreActivity.class)
                .getSerializableExtra("bean");
        assertEquals("DGZY", bean.getOneClassify());
        assertEquals("电工作业", bean.getOneClassifyName());
    }

    @Test
    public void pullingDownReloadsThePage() {
        MainActivity activity = open();
        View informs = activity.getWindow().getDecorView().findViewById(R.id.lay_inform);
        // The news section is hidden first, so its return to VISIBLE proves the refresh rebound
        // the page.
        informs.setVisibility(View.GONE);
        BdSmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // The 2000 ms idles before and after the wait give the refresh header time to open and
        // then settle, so its state can be back at None at the end.
        idleFor(2000);
        TestBackend.waitFor(() -> informs.getVisibility() == View.VISIBLE);
        idleFor(2000);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void oneBackPressAsksForASecond() {
        MainActivity activity = open();
        // A single back press only shows the toast and leaves the activity running.
        back(activity);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
