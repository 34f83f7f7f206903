/*
 * Opens CourseActivity as a new user and checks its category pager: course counts per tab,
 * switching tabs from the indicator, loading a further page, behavior with the server stopped, and
 * the required filter. tab reads a fragment's view after 100 ms of looper time, and open waits
 * until tab 3 has a view so that every tab is built.
 */
package com.lannemex.myapplication.activity;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course tab against the backend stand-in: a tab of courses a category, and the
 * required/elective filter.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {
    private CourseActivity activity;
    private ViewPager pager;

    @Before
    public void open() {
        TestBackend.signIn();
        activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        pager = activity.findViewById(R.id.msg_ViewPager);
        TestBackend.waitFor(() -> pager.getAdapter() != null && tab(3) != null);
    }

    /** The course list of tab i. */
    private View tab(int i) {
        // Gives pending work 100 ms to run before the view is read; the view is null while the
        // fragment has none.
        idleFor(100);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void eachCategoryListsItsCoursesPageByPage() {
        assertEquals(4, pager.getAdapter().getCount());
        // 热门 first: the recommended courses of every category
        TestBackend.waitFor(() -> count(tab(0), R.id.recyclerView) == 5 && count(tab(1), R.id.recyclerView) == 3);

        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.magic_indicator).findViewsWithText(found, "电工作业", View.FIND_VIEWS_WITH_TEXT);
        View title = found.get(0);
        // findViewsWithText may return an inner text view, so the loop climbs to the ancestor that
        // carries the click listener.
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        // 电工作业 is the second category, so its title selects page 1.
        assertEquals(1, pager.getCurrentItem());

        // page 2 is empty: the list keeps page 1 and the footer closes
        BdSmartRefreshLayout refresh = tab(1).findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        idleFor(2000);
        TestBackend.waitFor(() -> count(tab(1), R.id.recyclerView) == 3 && refresh.getState() == RefreshState.None);
    }

    @Test
    public void withoutNetworkATabStopsSpinningAndTheCategoriesSaySo() {
        BdSmartRefreshLayout refresh = tab(1).findViewById(R.id.refreshLayout);
        // Inside offline every request fails. Refresh and load more must each settle, and a newly
        // built CourseActivity must toast that the categories failed to load.
        TestBackend.offline(() -> {
            refresh.autoRefresh();
            settles(refresh);
            refresh.autoLoadMore();
            settles(refresh);
            Robolectric.buildActivity(CourseActivity.class).setup();
            TestBackend.waitFor(() -> "获取课程分类失败".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void requiredFilterReloadsEveryTab() {
        click(activity, R.id.lay_all);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(R.id.list_view_item);
        // Position 1 of the popup list is 必修. Choosing it is expected to reload every tab with
        // fewer courses: 3 in tab 0 and 2 in tab 1.
        rows.performItemClick(null, 1, 1);
        assertEquals("必修", ((TextView) activity.findViewById(R.id.spinner_input_tv)).getText().toString());
        TestBackend.waitFor(() -> count(tab(0), R.id.recyclerView) == 3 && count(tab(1), R.id.recyclerView) == 2);
    }
}
