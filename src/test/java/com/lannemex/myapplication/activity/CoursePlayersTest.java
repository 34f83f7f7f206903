/*
 * Runs the course detail screens built on two other players, together with the live video screen,
 * through loading, playing, exiting and screen rotation. Every screen is opened through open,
 * which records its controller in controllers so that close can tear down any activity still alive
 * after each test. Tests that need the course list wait in loaded until the expandable list
 * exists. Study progress is read back from the server through completed, and tests poll it while
 * letting time pass with idleFor.
 */
package com.lannemex.myapplication.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.ExpandableListView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.util.SecureSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The course screens with other players (Qiniu's and the newer GSY one) and the live video screen,
 * which nothing in the app opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayersTest {
    /**
     * The phone number returned by signIn, which is later expected inside the exam URL.
     */
    private String phone;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void signIn() {
        phone = TestBackend.signIn();
    }

    @After
    public void close() {
        for (ActivityController<?> controller : controllers) {
            // Only controllers whose activity has not yet been destroyed are paused, stopped and
            // destroyed.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, String curUUID) {
        // Each screen reads the course from the curUUID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("curUUID", curUUID);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private <T extends Activity> T loaded(Class<T> type, String curUUID) {
        final T activity = open(type, curUUID);
        // The expandable list is only found once the course has loaded, so its presence marks the
        // screen as ready.
        TestBackend.waitFor(() -> activity.findViewById(R.id.expandableListView) != null);
        return activity;
    }

    private static boolean completed(int g, int c) {
        // Always reads course cur-aq-1, whatever screen is under test. For example, completed(0,
        // 1) is true when the second period of the first chapter has isComplete equal to 1.
        return TestBackend.asUser("getCurriculaInfo?curUUID=cur-aq-1", "").getAsJsonObject("currInfo")
                .getAsJsonArray("currCatalogs").get(g).getAsJsonObject().getAsJsonArray("periods").get(c).getAsJsonObject()
                .get("isComplete").getAsInt() == 1;
    }

    @Test
    public void tapsBeforeTheCourseHasLoadedAskToWait() {
        // With no network the course never loads, so a tap on lay_right only shows the "please
        // wait" toast. The star and exam taps are only required not to throw.
        TestBackend.offline(() -> {
            CourseDetailActivityQiNiu qiNiu = open(CourseDetailActivityQiNiu.class, "cur-aq-1");
            click(qiNiu, R.id.lay_right);
            assertEquals("正在获取课程内容哦", ShadowToast.getTextOfLatestToast());
            click(qiNiu, R.id.iv_star_2);
            click(qiNiu, R.id.lay_test);

            CourseDetailActivityNewPlayer newPlayer = open(CourseDetailActivityNewPlayer.class, "cur-aq-1");
            click(newPlayer, R.id.lay_right);
            assertEquals("正在获取课程内容哦", ShadowToast.getTextOfLatestToast());
            click(newPlayer, R.id.lay_test);
        });
    }

    @Test
    public void theQiNiuExamOpensAtTheExamSetting() {
        for (String period : new String[]{"per-aq-1-1-1", "per-aq-1-1-2", "per-aq-1-2-1"}) {
            // Saves the three periods as complete, with one unit of study each, before the screen
            // loads, so that the exam tap goes straight to the exam.
            TestBackend.asUser("updStudyRecord", "{\"periodsUUID\":\"" + period + "\",\"studyLength\":1,\"isComplete\":1}");
        }
        CourseDetailActivityQiNiu activity = loaded(CourseDetailActivityQiNiu.class, "cur-aq-1");
        click(activity, R.id.lay_test);
        // The URL joins the exam base, the course uuid and name, the signed-in phone and the
        // stored access token.
        assertEquals(Constant.EXAM_URL + "Exam/#/Examination?uuid=cur-aq-1&courseName=安全生产法律法规&phone=" + phone
                        + "&token=" + SecureSharedPreferences.getString("accessToken"),
                started(activity, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theQiNiuCoverPlaysThePeriodPickedInTheList() {
        CourseDetailActivityQiNiu activity = loaded(CourseDetailActivityQiNiu.class, "cur-aq-1");
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        // Picks the second period of the first chapter by turning its packed position into a flat
        // list position.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        click(activity, R.id.cover_image);
        // the player stand-in plays 10 s, then the screen saves the period complete
        TestBackend.waitFor(() -> {
            // Each poll lets one second pass before the server is asked again.
            idleFor(1000);
            return completed(0, 1);
        });
        // The first period stays incomplete, so only the period picked in the list was played.
        assertFalse(completed(0, 0));
    }

    @Test
    public void theQiNiuScreenClosesOnExitWhenTheProgressCannotBeSaved() {
        CourseDetailActivityQiNiu activity = loaded(CourseDetailActivityQiNiu.class, "cur-aq-1");
        click(activity, R.id.cover_image);
        // Plays for two seconds so that the exit has progress to save.
        idleFor(2000);
        back(activity);
        TestBackend.offline(() -> {
            // The exit is confirmed while offline. Even though saving fails, the screen must still
            // finish.
            confirm();
            TestBackend.waitFor(activity::isFinishing);
        });
    }

    @Test
    public void theNewPlayerIgnoresAListTapAndClosesOnBackBeforePlayingAndOnAConfirmedExitAfter() {
        CourseDetailActivityNewPlayer idle = loaded(CourseDetailActivityNewPlayer.class, "cur-aq-1");
        // The start button gets its listener only once the player is ready, so taps before that
        // would do nothing.
        TestBackend.waitFor(() -> idle.mCvVideoView.getStartButton().hasOnClickListeners());
        ExpandableListView list = idle.findViewById(R.id.expandableListView);
        // A list tap before playing changes nothing, and back closes the screen at once without a
        // dialog.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        back(idle);
        assertTrue(idle.isFinishing());

        CourseDetailActivityNewPlayer playing = loaded(CourseDetailActivityNewPlayer.class, "cur-aq-1");
        TestBackend.waitFor(() -> playing.mCvVideoView.getStartButton().hasOnClickListeners());
        click(playing.mCvVideoView.getStartButton());
        idleFor(3000);
        back(playing);
        // After three seconds of play, back asks first, and the screen finishes only after the
        // confirmation.
        confirm();
        TestBackend.waitFor(playing::isFinishing);
    }

    /** Turns the screen of the controller, opened in landscape, to portrait. */
    private static void toPortrait(ActivityController<?> controller) {
        // The current configuration is copied so that only the orientation changes.
        Configuration portrait = new Configuration(controller.get().getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
    }

    @Test
    public void openedInLandscapeTheyTurnToPortraitAndTheLiveVideoPausesWhileAway() {
        // Makes every screen opened from here on start in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        open(CourseDetailActivityQiNiu.class, "cur-aq-1");
        toPortrait(controllers.get(0));
        // The live video screen is built without extras, since it needs no curUUID.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class).setup();
        controllers.add(controller);
        toPortrait(controller);

        click(controller.get(), R.id.cover_image);
        idleFor(100);
        assertTrue(controller.get().isCurVideoPlaying());
        // Pausing the activity stops playback, and resuming it starts playback again.
        controller.pause();
        assertFalse(controller.get().isCurVideoPlaying());
        controller.resume();
        assertTrue(controller.get().isCurVideoPlaying());
    }
}
