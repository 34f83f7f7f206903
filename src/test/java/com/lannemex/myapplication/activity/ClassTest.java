/*
 * Drives the class screens against the TestBackend server as a newly registered user in each test,
 * running the main looper with TestBackend.waitFor until replies show up. The list tests check the
 * category pager, its rows and the intent a row starts. The detail tests open ClassDetailActivity
 * for a given classUUID and check its fields, tabs and started intents. The sign-up tests follow
 * the dialogs and toasts that a free, a paid and an over-limit class lead to.
 */
package com.lannemex.myapplication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.adapter.ViewPagerAdapter;
import com.lannemex.myapplication.fragment.LargeMoneyDialogFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Classes: the list by category, a class's detail with its courses, and signing up for a free, a
 * paid and a too large class, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    @Before
    public void signIn() {
        // Each test registers and logs in its own new user through TestBackend.signIn.
        TestBackend.signIn();
    }

    @Test
    public void listShowsEveryClassThenOneCategoryAndOpensAClass() {
        ClassActivity activity = Robolectric.buildActivity(ClassActivity.class).setup().get();
        ViewPager pager = activity.mMsgViewPager;
        // waitFor returns at once if the adapter is already set; otherwise it runs the looper, for
        // up to 10 s, until it is.
        TestBackend.waitFor(() -> pager.getAdapter() != null);
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        assertEquals("安全管理", pages.getPageTitle(3));
        // getView is null until fragment 3 has its view, so that is checked before count is called
        // on it. Tab 0 is expected to hold every class and tab 3 only its category's classes.
        TestBackend.waitFor(() -> pages.getItem(3).getView() != null
                && count(pages.getItem(0).getView(), R.id.recyclerView) == 4
                && count(pages.getItem(3).getView(), R.id.recyclerView) == 2);

        RecyclerView safety = pages.getItem(3).getView().findViewById(R.id.recyclerView);
        assertEquals("企业负责人安全管理研修班", ((TextView) row(safety, 0).findViewById(R.id.tv_title)).getText().toString());
        click(row(safety, 0));
        // Robolectric records the started intent instead of opening the screen, so the test reads
        // it back to check its target and extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cls-3", detail.getStringExtra("classUUID"));
    }

    @Test
    public void anOfflineRefreshClosesTheHeaderAndIsSafeToLeave() {
        ActivityController<ClassActivity> screen = Robolectric.buildActivity(ClassActivity.class).setup();
        ViewPager pager = screen.get().mMsgViewPager;
        TestBackend.waitFor(() -> pager.getAdapter() != null);
        Fragment all = ((ViewPagerAdapter) pager.getAdapter()).getItem(0);
        // Waiting for the loaded rows first makes the offline refresh run over a filled list.
        TestBackend.waitFor(() -> all.getView() != null && count(all.getView(), R.id.recyclerView) == 4);
        RefreshLayout refresh = all.getView().findViewById(R.id.refreshLayout);
        refreshOffline(refresh);
        leaveDuringAnOfflineRefresh(screen, refresh);
    }

    private static ClassDetailActivity detail(String classUUID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("classUUID", classUUID);
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        // Finding a view with the webview id is the signal used that the detail layout is shown.
        TestBackend.waitFor(() -> activity.findViewById(R.id.webview) != null);
        return activity;
    }

    @Test
    public void detailShowsTheClassItsCoursesAndRecommendations() {
        ClassDetailActivity activity = detail("cls-2");
        View screen = activity.getWindow().getDecorView();
        assertEquals("焊工取证班", text(screen, R.id.title));
        assertEquals("线下授课", text(screen, R.id.way));
        assertEquals("980", text(screen, R.id.youhuijia));
        assertEquals("开班时间：2024-04-10", text(screen, R.id.time));
        assertEquals("立即报名", text(screen, R.id.tv_buy));

        // rb_2 switches the content to the class's courses; the second row is expected to open
        // course cur-hj-2.
        click(activity.findViewById(R.id.rb_2));
        RecyclerView courses = activity.findViewById(R.id.content).findViewById(R.id.recyclerView);
        assertEquals(2, courses.getAdapter().getItemCount());
        click(row(courses, 1));
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("cur-hj-2", course.getStringExtra("curUUID"));

        // Only the last child of content is counted for the recommendation list.
        click(activity.findViewById(R.id.rb_3));
        ViewGroup content = activity.findViewById(R.id.content);
        assertEquals(1, count(content.getChildAt(content.getChildCount() - 1), R.id.recyclerView));
    }

    @Test
    public void signingUpForAFreeClassTellsItIsDone() {
        ClassDetailActivity activity = detail("cls-4");
        click(activity.findViewById(R.id.lay_buy));
        // confirm accepts the sign-up prompt. For the free class cls-4, the expected result is a
        // 报名成功 toast.
        confirm(activity);
        TestBackend.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaidClassMakesAnOrderAndWeChatIsNotInstalled() {
        ClassDetailActivity activity = detail("cls-2");
        click(activity.findViewById(R.id.lay_buy));
        confirm(activity);
        // The pay dialog comes after the order reply, so the test waits until the latest dialog
        // holds a dialog_content view.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("报名该班级需要付费，是否支付？", text(pay.getWindow().getDecorView(), R.id.dialog_content));

        // dialog_right accepts payment. With no WeChat app on the Robolectric device, the screen
        // shows a toast and starts a view intent for the WeChat site.
        click(pay.findViewById(R.id.dialog_right));
        assertEquals("未安装微信,不能完成支付，请安装微信重试", ShadowToast.getTextOfLatestToast());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://weixin.qq.com/"), browser.getData());
    }

    @Test
    public void aTooLargeAmountShowsTheBankTransferDialog() {
        ClassDetailActivity activity = detail("cls-3");
        click(activity.findViewById(R.id.lay_buy));
        confirm(activity);
        // The amount of cls-3 is over the limit, so the expected result is a
        // LargeMoneyDialogFragment under the tag "fragment" in the framework fragment manager.
        TestBackend.waitFor(() -> activity.getFragmentManager().findFragmentByTag("fragment") instanceof LargeMoneyDialogFragment);
    }
}
