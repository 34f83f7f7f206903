/*
 * Runs the activity screens (huodong): the tab screen, the hot list, search with its history, and
 * the detail with signing up and cancelling. Lists are read through the activities' own fields and
 * the Screens helpers, and each check waits with TestBackend.waitFor until the expected rows have
 * arrived. The search helper opens search with status "1" and isRecommend 0, and detail opens one
 * activity by uuid. Several checks run the refresh while offline and then leave the screen during
 * that refresh.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.adapter.ViewPagerAdapter;
import com.lannemex.myapplication.view.FlowLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activities (huodong): the tabs by status, the hot list, search with its history, the detail,
 * signing up and cancelling, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HuodongTest {

    @Before
    public void signIn() {
        TestBackend.signIn();
    }

    @Test
    public void tabsListOpenAndEndedActivitiesAndSearchTakesTheTabStatus() {
        HuodongActivity activity = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        ViewPager pager = activity.mMsgViewPager;
        // The tab views sit three levels down inside the indicator, each time as child 0; exactly
        // two tabs are expected.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator))
                .getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        // The second page's fragment may not have a view yet, so its view is checked before its
        // rows are counted. The tabs show 3 and 1 rows.
        TestBackend.waitFor(() -> pages.getItem(1).getView() != null
                && count(pages.getItem(0).getView(), R.id.recyclerView) == 3
                && count(pages.getItem(1).getView(), R.id.recyclerView) == 1);

        click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        click(activity.findViewById(R.id.lay_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuoDongSearchActivity.class.getName(), search.getComponent().getClassName());
        // With the second tab selected, search is opened with status "99" and isRecommend 0.
        assertEquals("99", search.getStringExtra("status"));
        assertEquals(0, search.getIntExtra("isRecommend", -1));
    }

    @Test
    public void hotActivitiesListOpensTheDetail() {
        HuodongListActivity activity = Robolectric.buildActivity(HuodongListActivity.class).setup().get();
        TestBackend.waitFor(() -> count(activity.mShow, R.id.recyclerView) == 3);

        // The first hot row opens the detail screen of act-1.
        click(row(activity.mRecyclerView, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuodongDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("act-1", detail.getStringExtra("uuid"));
    }

    @Test
    public void offlineRefreshesCloseTheHeadersAndAreSafeToLeave() {
        ActivityController<HuodongActivity> tabs = Robolectric.buildActivity(HuodongActivity.class).setup();
        ViewPagerAdapter pages = (ViewPagerAdapter) tabs.get().mMsgViewPager.getAdapter();
        TestBackend.waitFor(() -> pages.getItem(0).getView() != null && count(pages.getItem(0).getView(), R.id.recyclerView) == 3);
        RefreshLayout open = pages.getItem(0).getView().findViewById(R.id.refreshLayout);
        // The open tab is refreshed offline, and then its screen is left while the refresh is
        // still running. The hot list goes through the same two steps; search is only refreshed.
        refreshOffline(open);
        leaveDuringAnOfflineRefresh(tabs, open);

        ActivityController<HuodongListActivity> hot = Robolectric.buildActivity(HuodongListActivity.class).setup();
        TestBackend.waitFor(() -> count(hot.get().mShow, R.id.recyclerView) == 3);
        refreshOffline(hot.get().mRefreshLayout);
        leaveDuringAnOfflineRefresh(hot, hot.get().mRefreshLayout);

        HuoDongSearchActivity search = search();
        search.mEtContent.setText("竞赛");
        click(search.mLaySearch);
        TestBackend.waitFor(() -> count(search.mShow, R.id.recyclerView) == 1);
        refreshOffline(search.mRefreshLayout);
    }

    private static HuoDongSearchActivity search() {
        // Opens search with status "1", which matches the 可报名活动 title asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuoDongSearchActivity.class)
                .putExtra("isRecommend", 0).putExtra("status", "1");
        return Robolectric.buildActivity(HuoDongSearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchFindsByTitleKeepsTheWordAndClearsTheHistory() {
        HuoDongSearchActivity activity = search();
        assertEquals("可报名活动", activity.mTvTopic.getText().toString());
        activity.mEtContent.setText("竞赛");
        click(activity.mLaySearch);
        // Waits until the results panel is shown and holds the one match.
        TestBackend.waitFor(() -> activity.mShow.getVisibility() == View.VISIBLE
                && count(activity.mShow, R.id.recyclerView) == 1);
        assertEquals("安全生产月知识竞赛",
                ((TextView) row(activity.mRecyclerView, 0).findViewById(R.id.tv_title)).getText().toString());

        HuoDongSearchActivity again = search();
        FlowLayout chips = again.mFlowLayout;
        // A new search screen shows exactly one history chip, the word searched before.
        assertEquals(1, chips.getChildCount());
        assertEquals("竞赛", ((TextView) chips.getChildAt(0)).getText().toString());
        click(again.mImgLajitong);
        confirm(again);
        assertEquals(View.VISIBLE, again.mLayNosearch.getVisibility());
        // After a confirmed clear, the empty panel is shown and the history scroll view is hidden.
        assertEquals(View.GONE, again.mScrollView.getVisibility());
    }

    @Test
    public void anEmptySearchShowsNothingFound() {
        HuoDongSearchActivity activity = search();
        // Searching with an empty box shows the "nothing found" view at once, and hides both the
        // results and the history.
        click(activity.mLaySearch);
        assertEquals(View.VISIBLE, activity.mEmpty.getVisibility());
        assertEquals(View.GONE, activity.mShow.getVisibility());
        assertEquals(View.GONE, activity.mLayLishi.getVisibility());
    }

    private static HuodongDetailActivity detail(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuodongDetailActivity.class).putExtra("uuid", uuid);
        return Robolectric.buildActivity(HuodongDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anEndedActivityShowsItsDetailWithoutSignUp() {
        // act-4 has ended, so its detail loads but the sign-up bar is hidden.
        HuodongDetailActivity activity = detail("act-4");
        TestBackend.waitFor(() -> activity.mTvTitle.getText().length() > 0);
        assertEquals("消防应急演练", activity.mTvTitle.getText().toString());
        assertEquals("活动地点：培训基地广场", activity.mTvActAddress.getText().toString());
        assertEquals("联系电话：010-12345681", activity.mTvActPhone.getText().toString());
        assertEquals(View.GONE, activity.mLayBottom.getVisibility());
    }

    @Test
    public void signsUpThenCancels() {
        HuodongDetailActivity activity = detail("act-3");
        // Waits until the button reads 报名 and the sign-up count has loaded.
        TestBackend.waitFor(() -> "报名".contentEquals(activity.mOk.getText()) && activity.mTvAll.getText().length() > 0);
        // Strips every non-digit character, so （共12人） gives 12.
        int before = Integer.parseInt(activity.mTvAll.getText().toString().replaceAll("\\D", ""));

        click(activity.mLayBottom);
        confirm(activity);
        // After a confirmed sign-up the count rises by one, e.g. from （共12人） to （共13人）, and the
        // button changes to 取消报名.
        TestBackend.waitFor(() -> activity.mTvAll.getText().toString().equals("（共" + (before + 1) + "人）"));
        assertEquals("取消报名", activity.mOk.getText().toString());

        click(activity.mLayBottom);
        confirm(activity);
        // Cancelling brings the count back to its starting value and the button back to 报名.
        TestBackend.waitFor(() -> activity.mTvAll.getText().toString().equals("（共" + before + "人）"));
        assertEquals("报名", activity.mOk.getText().toString());
    }
}
