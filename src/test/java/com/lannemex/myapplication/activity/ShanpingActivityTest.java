/*
 * Covers three ways the splash screen can start. A first start goes to the intro pages: they open
 * with a dialog that must be accepted and end on a button that opens login. A later start logs in
 * with the saved account and opens the tabs, and a later start without network opens login
 * instead. The tests choose the path through isFirstLoad and accessToken in
 * SecureSharedPreferences. They run the main looper three seconds ahead so the splash delay has
 * passed before the started intent is read.
 */
package com.lannemex.myapplication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.util.SecureSharedPreferences;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.lannemex.myapplication.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShanpingActivityTest {

    @BeforeClass
    public static void startServer() {
        // Called once before the tests, so the server is in place before the first screen sends a
        // request.
        TestBackend.server();
    }

    @Test
    public void aFirstStartShowsTheIntroUntilItsEnterButton() {
        ShanpingActivity splash = Robolectric.buildActivity(ShanpingActivity.class).setup().get();
        // The splash image is set asynchronously; waiting for it puts the three-second idle after
        // the splash is actually showing.
        TestBackend.waitFor(() -> ((ImageView) splash.findViewById(R.id.appstart_img)).getDrawable() != null);
        // Advances the main looper three seconds, past the splash delay, so the next screen's
        // intent has been started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent intro = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intro.getComponent().getClassName());
        // isFirstLoad is still true, or unset, since the default passed here is true; only the
        // intro's enter button clears it.
        assertTrue(SecureSharedPreferences.getBoolean("isFirstLoad", true));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intro).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Pressing bt_ok closes the first intro dialog and stores isFirstShowXieyi as false.
        click(privacy.findViewById(R.id.bt_ok));
        assertFalse(privacy.isShowing());
        assertFalse(SecureSharedPreferences.getBoolean("isFirstShowXieyi", true));
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp_content);
        pages.setCurrentItem(1);
        // Page 1 is not the last one: the intro stays open and the page dots stay visible.
        assertFalse(welcome.isFinishing());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.guide_ll_point).getVisibility());
        pages.setCurrentItem(2);
        View enter = welcome.findViewById(R.id.guide_ib_start);
        // Only on page 2, the last, is the enter button visible.
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Entering login clears isFirstLoad, so the next start skips the intro.
        assertFalse(SecureSharedPreferences.getBoolean("isFirstLoad", true));
    }

    @Test
    public void aLaterStartLogsInWithTheSavedAccountAndOpensTheTabs() {
        TestBackend.signIn();
        // Empties the saved token, so the non-empty token checked at the end can only come from
        // the login the splash sends.
        SecureSharedPreferences.putString("accessToken", "");
        SecureSharedPreferences.putBoolean("isFirstLoad", false);
        final ShanpingActivity splash = Robolectric.buildActivity(ShanpingActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TestBackend.waitFor(() -> splash.isFinishing());
        assertEquals(MTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SecureSharedPreferences.getString("accessToken").length() > 0);
    }

    @Test
    public void aLaterStartWithoutNetworkOpensTheLoginScreen() {
        TestBackend.signIn();
        SecureSharedPreferences.putBoolean("isFirstLoad", false);
        // With the network down, the saved account's login cannot reach the server, and the splash
        // opens the login screen instead of the tabs.
        TestBackend.offline(() -> {
            final ShanpingActivity splash = Robolectric.buildActivity(ShanpingActivity.class).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            TestBackend.waitFor(() -> splash.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        });
    }
}
