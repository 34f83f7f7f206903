/*
 * Exercises CourseDetailActivity, together with the article screen and the pay callback, as a
 * newly registered learner against the TestBackend server. open builds the screen for a course
 * UUID and keeps its controller so that close can tear it down after each test. The private
 * helpers either act on the screen (tapping a period, opening the more dialog) or read the
 * server's record of the learner (course lists, completion flags, study seconds). Each test drives
 * the UI and then checks the stored result, running the main looper wherever replies or the
 * player's timers must advance.
 */
package com.lannemex.myapplication.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.bean.CouseDetailBean;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.view.CustomProgress;
import com.lannemex.myapplication.wxapi.WXPayEntryActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course detail screen against the backend stand-in, as a newly signed-in learner.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
    /**
     * Kept for the exam and practice URLs, which carry the learner's phone.
     */
    private String phone;
    /**
     * Set by open and by the offline test; close uses it and clears it.
     */
    private ActivityController<CourseDetailActivity> controller;

    @Before
    public void signIn() {
        phone = TestBackend.signIn();
    }

    /** Closes the screen, so that it no longer listens for the network (ObserverManager). */
    @After
    public void close() {
        if (controller != null) {
            // Runs the lifecycle in order. Clearing the field makes a second close, such as the
            // @After following an explicit close, do nothing.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private CourseDetailActivity open(String curUUID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("curUUID", curUUID);
        controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        final CourseDetailActivity activity = controller.get();
        // Waits until the chapter list can be found before the test uses it.
        TestBackend.waitFor(() -> activity.findViewById(R.id.expandableListView) != null);
        return activity;
    }

    /** Taps period c of chapter g in the 目录 tab. */
    private static void tapPeriod(CourseDetailActivity activity, int g, int c) {
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        // The packed child position becomes the list's flat position, which counts group rows plus
        // the rows of expanded groups. With chapter 0 expanded and holding two periods, period (1,
        // 0) is at 4. idleFor(0) then runs what the click posted for now.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
        idleFor(0);
    }

    private static Dialog moreDialog(CourseDetailActivity activity) {
        // lay_right shows a DialogFragment tagged "fragment" in the framework fragment manager;
        // its dialog holds the collect and share rows.
        click(activity, R.id.lay_right);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("fragment")).getDialog();
    }

    /** Whether the course is in a list of "my courses": 0 in study, 1 completed, 2 collected. */
    private static boolean listed(int list, String curUUID) {
        AtomicReference<Object> reply = new AtomicReference<>();
        HttpInterface http = HttpInterface.getInstance();
        // Success and failure callbacks both store into reply. waitFor keeps running the main
        // looper until a JsonObject is stored, so any other stored value leads to a timeout.
        if (list == 0) http.getStudyCurriculas(1, 50, reply::set, reply::set);
        if (list == 1) http.getCompleteCurriculas(1, 50, reply::set, reply::set);
        if (list == 2) http.getCollectCurriculas(1, 50, reply::set, reply::set);
        TestBackend.waitFor(() -> reply.get() instanceof JsonObject);
        // A plain substring test on the reply's JSON; only the first 50 courses of the list are
        // seen.
        return reply.get().toString().contains("\"curUUID\":\"" + curUUID + "\"");
    }

    /** Whether the stand-in has period c of chapter g of the course complete for the user. */
    private static boolean completed(String curUUID, int g, int c) {
        // An isComplete of 1 counts as done; any other value counts as not done.
        return TestBackend.asUser("getCurriculaInfo?curUUID=" + curUUID, "").getAsJsonObject("currInfo")
                .getAsJsonArray("currCatalogs").get(g).getAsJsonObject().getAsJsonArray("periods").get(c).getAsJsonObject()
                .get("isComplete").getAsInt() == 1;
    }

    /** The course's study time on the stand-in, in seconds, as the learner's list of courses in study gives it. */
    private static int studyTime(String curUUID) {
        // consumeTime comes from the in-study list. A course missing from its first 50 entries
        // fails the test with its UUID.
        for (JsonElement course : TestBackend.asUser("getStudyCurriculas?page=1&pageSize=50", "").getAsJsonArray("currStudys")) {
            if (course.getAsJsonObject().get("curUUID").getAsString().equals(curUUID)) {
                return course.getAsJsonObject().get("consumeTime").getAsInt();
            }
        }
        throw new AssertionError(curUUID);
    }

    @Test
    public void opensWithItsIntroPriceAndChapters() {
        CourseDetailActivity activity = open("cur-dg-2");
        assertEquals("低压电工实操", text(activity, R.id.tv_topic));
        assertEquals("电工仪表与线路安装    讲师：王建国", text(activity, R.id.tv_jiangshi));
        assertEquals("199", text(activity, R.id.tv_price));
        assertEquals("立即购买", text(activity, R.id.tv_buy));
        ExpandableListView chapters = activity.findViewById(R.id.expandableListView);
        assertEquals(2, chapters.getExpandableListAdapter().getGroupCount());
        assertEquals(2, chapters.getExpandableListAdapter().getChildrenCount(0));

        click(activity, R.id.rb_2);
        assertEquals("讲师-王建国", text(activity.findViewById(R.id.content), R.id.tv_jiangshi));
    }

    @Test
    public void playingAPeriodRecordsTheStudyUntilTheCourseIsCompleted() {
        CourseDetailActivity activity = open("cur-hj-3");
        tapPeriod(activity, 0, 0);
        // saving the first record lists the course before the video starts, so both are waited for
        TestBackend.waitFor(() -> GSYVideoManager.instance().listener() != null);
        TestBackend.waitFor(() -> listed(0, "cur-hj-3"));

        // turning to full screen keeps the screen, and the video goes on
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates an activity on a configuration change the activity does not handle
        // itself, so assertSame shows the screen handles the orientation change.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());

        // The player stand-in plays 10 s, then reports completion.
        idleFor(11000);
        // After completion, the course moves from the in-study list to the completed list.
        TestBackend.waitFor(() -> listed(1, "cur-hj-3"));
        assertFalse(listed(0, "cur-hj-3"));
    }

    @Test
    public void switchingLessonsCountsEachSecondOnce() {
        // Marks period per-aq-1-2-1 complete on the server before opening, so the later tap on
        // chapter 1, period 0 meets a completed lesson.
        TestBackend.asUser("updStudyRecord", "{\"periodsUUID\":\"per-aq-1-2-1\",\"studyLength\":0,\"consumeTime\":0,\"isComplete\":1}");
        CourseDetailActivity activity = open("cur-aq-1");
        tapPeriod(activity, 0, 0);
        TestBackend.waitFor(() -> GSYVideoManager.instance().listener() != null);
        idleFor(2500);
        // a completed lesson asks whether to learn it again; no, and the first one goes on
        tapPeriod(activity, 1, 0);
        // dialog_left declines learning the lesson again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left));
        idleFor(2500);
        // the second lesson starts from 0 (a frame drawn meanwhile may move the clock on); the learner leaves it after 3.5 s
        long tapped = SystemClock.uptimeMillis();
        tapPeriod(activity, 0, 1);
        // The player's position must not exceed the uptime since the tap, which holds only if the
        // new lesson restarted near 0.
        TestBackend.waitFor(() -> GSYVideoManager.instance().getCurrentPosition() <= SystemClock.uptimeMillis() - tapped);
        idleFor(3500);
        back(activity);
        confirm();
        TestBackend.waitFor(activity::isFinishing);
        // the whole seconds the timer ticked: 2 + 2 of the first lesson, 3 of the second
        assertEquals(7, studyTime("cur-aq-1"));
    }

    @Test
    public void collectsThenUncollects() {
        CourseDetailActivity activity = open("cur-dg-1");
        // On the first pass the label reads 收藏 and the course becomes collected. On the second it
        // reads 取消收藏 and the course leaves the collected list, as label.equals("收藏") gives true
        // and then false.
        for (final String label : new String[]{"收藏", "取消收藏"}) {
            Dialog dialog = moreDialog(activity);
            assertEquals(label, text(dialog.getWindow().getDecorView(), R.id.collect));
            dialog.findViewById(R.id.collect).performClick();
            TestBackend.waitFor(() -> listed(2, "cur-dg-1") == label.equals("收藏"));
            // the screen loads the course again after the change: its loading dialog comes and goes
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomProgress && !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void shareShowsTheAnswerOfTheShareService() {
        CourseDetailActivity activity = open("cur-dg-1");
        // the first period's video path comes after the chapters; until then there is nothing to share
        TestBackend.waitFor(() -> {
            // Each poll opens the more dialog again and taps share, until one tap ends in the 分享失败
            // toast.
            click(moreDialog(activity).findViewById(R.id.share));
            return "分享失败".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void buyingAPaidCourseSaysWeChatIsNotInstalled() {
        CourseDetailActivity activity = open("cur-dg-2");
        click(activity, R.id.lay_buy);
        // dialog_right accepts buying. With no WeChat app on the device, the screen toasts and
        // opens the WeChat site.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        assertEquals("未安装微信,不能完成支付，请安装微信重试", ShadowToast.getTextOfLatestToast());
        assertEquals("https://weixin.qq.com/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aWeChatPaySuccessShowsTheCourseBought() {
        final CourseDetailActivity activity = open("cur-dg-2");
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A PayResp reports the pay command type, so with ERR_OK onResp posts the 1023 success
        // event; the open detail screen is then expected to show the course as bought.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        TestBackend.waitFor(() -> text(activity, R.id.tv_buy).equals("已购买(或免费)"));
    }

    @Test
    public void theExamOpensItsPage() {
        CourseDetailActivity activity = open("cur-aq-1");
        click(activity, R.id.lay_test);
        // The expected URL is EXAM_URL plus the course UUID and name, the learner's phone and the
        // stored access token.
        assertEquals(Constant.EXAM_URL + "Exam/#/Examination?uuid=cur-aq-1&courseName=安全生产法律法规&phone=" + phone
                + "&token=" + SecureSharedPreferences.getString("accessToken"),
                started(activity, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void thePracticeOfAPeriodOpensItsPage() {
        CourseDetailActivity activity = open("cur-aq-1");
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        // getChildView builds the row for chapter 0, period 1 directly, and its bt_test button is
        // clicked without going through the list.
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).findViewById(R.id.bt_test).performClick();
        assertEquals(Constant.EXAM_URL + "Exam/#/test?periodUUID=per-aq-1-1-2&courseName=1.2 生产经营单位的责任&phone=" + phone
                + "&token=" + SecureSharedPreferences.getString("accessToken"),
                started(activity, WebViewActivity.class).getStringExtra("url"));
    }

    /** After the learner leaves, the practice's reply opens nothing and tells nothing. */
    @Test
    public void thePracticeOfAPeriodLeftBeforeItsReplyOpensNothing() {
        CourseDetailActivity activity = open("cur-aq-1");
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).findViewById(R.id.bt_test).performClick();
        // Closing here tears the screen down while the practice request is still out.
        close();
        // the same request once more: its reply comes after the first one's
        AtomicReference<Object> later = new AtomicReference<>();
        HttpInterface.getInstance().getRandomQuestion("per-aq-1-1-2", later::set, later::set);
        TestBackend.waitFor(() -> later.get() instanceof JsonObject);
        // Neither the 还没有练习题哟 toast nor a started activity may follow the reply to the closed
        // screen.
        assertNotEquals("还没有练习题哟", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheScreenSaysSoClosesItsLoadingAndStillLetsTheLearnerLeave() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("curUUID", "cur-aq-1");
        TestBackend.offline(() -> {
            controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
            // With the server stopped, the detail request fails: the screen toasts 获取课程详情失败 and
            // its loading dialog is not left showing.
            TestBackend.waitFor(() -> "获取课程详情失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        // Torn down before the second, online open reuses controller.
        close();

        CourseDetailActivity activity = open("cur-aq-1");
        tapPeriod(activity, 0, 0);
        TestBackend.waitFor(() -> GSYVideoManager.instance().listener() != null);
        idleFor(2000);
        // Going offline while a lesson plays: switching lessons must close the loading dialog, and
        // back with confirm must still finish the screen.
        TestBackend.offline(() -> {
            tapPeriod(activity, 0, 1);
            TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            back(activity);
            confirm();
            TestBackend.waitFor(activity::isFinishing);
        });
    }

    @Test
    public void aFreePeriodPlaysInACourseNotBoughtWhoseFirstPeriodIsPaid() {
        // cur-dg-3 is not bought, but its period (0, 1) is free, so it plays; the server is polled
        // until that period is complete.
        CourseDetailActivity activity = open("cur-dg-3");
        tapPeriod(activity, 0, 1);
        // a second of play at a time, while the replies come in
        TestBackend.waitFor(() -> {
            idleFor(1000);
            return completed("cur-dg-3", 0, 1);
        });
    }

    @Test
    public void aPeriodAsTheAppPassesItShowsInTheArticleScreenUntilBackCompletesIt() {
        // The period bean is taken from the server's reply for cur-aq-1 and handed to
        // PdfWebViewActivity in the intent.
        CouseDetailBean course = new Gson().fromJson(TestBackend.asUser("getCurriculaInfo?curUUID=cur-aq-1", ""), CouseDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfWebViewActivity.class)
                .putExtra("bean", course.getCurrInfo().getCurrCatalogs().get(0).getPeriods().get(0));
        PdfWebViewActivity article = Robolectric.buildActivity(PdfWebViewActivity.class, intent).setup().get();
        assertEquals(View.GONE, article.findViewById(R.id.empty).getVisibility());
        // The data loaded into the WebView is expected to be the period's media URL on the server.
        assertEquals(TestBackend.server().getBaseUrl() + "media/per-aq-1-1-1.mp4",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        // the server's page reads no files of the device
        WebSettings settings = ((WebView) article.findViewById(R.id.webView)).getSettings();
        assertFalse(settings.getAllowFileAccess() || settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());

        // without network, back closes it all the same, and the period is still to be done
        TestBackend.offline(() -> {
            PdfWebViewActivity offline = Robolectric.buildActivity(PdfWebViewActivity.class, intent).setup().get();
            back(offline);
            TestBackend.waitFor(offline::isFinishing);
        });
        // The offline back did not mark the period complete on the server.
        assertFalse(completed("cur-aq-1", 0, 0));

        back(article);
        TestBackend.waitFor(article::isFinishing);
        // Back on the online screen records the period as complete.
        assertTrue(completed("cur-aq-1", 0, 0));
    }

    @Test
    public void aPeriodNotBoughtAsksToBuyTheCourse() {
        CourseDetailActivity activity = open("cur-dg-2");
        tapPeriod(activity, 0, 1);
        // Tapping a paid period of a course not bought shows the buy prompt in the latest dialog.
        assertEquals("该课程需要付费观看，请先购买", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_content));
    }
}
