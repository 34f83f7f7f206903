/*
 * Robolectric tests of the news list and news detail screens. Each test calls TestBackend.server()
 * before it builds the activity, so the screen's requests get answers. Loading is asynchronous, so
 * each test polls with TestBackend.waitFor until the expected content is bound and only then
 * clicks or asserts. The list test follows a row click into the Intent the activity starts. The
 * offline test hands the refresh layout to the Screens helpers, and the detail test passes the
 * item id in the informUUID extra and reads what the WebView was given.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * News (informs): the list, newest first, and a news item's detail, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InformTest {

    @Test
    public void listShowsTheNewsNewestFirstAndOpensOne() {
        TestBackend.server();
        InformListActivity activity = Robolectric.buildActivity(InformListActivity.class).setup().get();
        // Five rows under mShow is the load condition; a click before the list is bound would find
        // no row 0.
        TestBackend.waitFor(() -> count(activity.mShow, R.id.recyclerView) == 5);

        click(row(activity.mRecyclerView, 0));
        // Robolectric records started activities instead of launching them, so the Intent is read
        // back from the activity's shadow and checked for its target and extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("inf-1", detail.getStringExtra("informUUID"));
    }

    @Test
    public void anOfflineRefreshClosesTheHeaderAndIsSafeToLeave() {
        TestBackend.server();
        ActivityController<InformListActivity> screen = Robolectric.buildActivity(InformListActivity.class).setup();
        InformListActivity activity = screen.get();
        TestBackend.waitFor(() -> count(activity.mShow, R.id.recyclerView) == 5);
        // Both helpers get the same refresh layout; the second also gets the controller, so it can
        // move the screen through its lifecycle while the offline refresh is under way.
        refreshOffline(activity.mRefreshLayout);
        leaveDuringAnOfflineRefresh(screen, activity.mRefreshLayout);
    }

    @Test
    public void detailShowsTitleCategoryTimeAndContent() throws IOException {
        TestBackend.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformListDetailActivity.class)
                .putExtra("informUUID", "inf-3");
        InformListDetailActivity activity = Robolectric.buildActivity(InformListDetailActivity.class, intent).setup().get();
        // An empty topic means the detail response has not been bound yet, so every text check
        // below waits on it.
        TestBackend.waitFor(() -> activity.mTvTopic.getText().length() > 0);

        assertEquals("夏季用电安全提示", activity.mTvTopic.getText().toString());
        assertEquals("安全常识", activity.mTvCategory.getText().toString());
        assertEquals("2024-05-10 09:00:00", activity.mTvTime.getText().toString());
        // The page is taken from the last loadDataWithBaseURL call: it must start with the item's
        // content and end with the stylesheet link.
        String page = shadowOf(activity.mWebview).getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith("<p>高温季节注意线路过载。</p>"));
        // the stylesheet the page links ships in the app's assets
        assertTrue(page.endsWith("<link rel=\"stylesheet\" href=\"file:///android_asset/css/normal.css\"/>"));
        // A first byte above zero shows that the linked stylesheet opens from the assets and is
        // not empty.
        assertTrue(activity.getAssets().open("css/normal.css").read() > 0);
    }
}
