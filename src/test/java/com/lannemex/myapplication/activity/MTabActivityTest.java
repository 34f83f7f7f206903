/*
 * Robolectric tests of the five-tab host. Clicking each tab frame selects the tab whose tag is its
 * 1-based position, and that tab's content Intent must name the matching screen. Exactly one radio
 * button must then be checked. The logout test starts the Mine tab by hand from its content
 * Intent, confirms the dialog, and checks that the host and the tab both finish and that the
 * stored user is gone.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.widget.RadioButton;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.database.DBService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lannemex.myapplication.activity.Screens.click;
import static com.lannemex.myapplication.activity.Screens.confirm;
import static com.lannemex.myapplication.activity.Screens.next;
import static com.lannemex.myapplication.activity.Screens.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MTabActivityTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.server();
    }

    @Test
    public void switchesTheFiveTabs() {
        TestBackend.signIn();
        MTabActivity tabs = Robolectric.buildActivity(MTabActivity.class).setup().get();
        // The three arrays are parallel: index i holds the frame to click, the screen that tab i +
        // 1 must host, and the radio that must be the only one checked.
        int[] frames = {R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5};
        Class<?>[] screens = {MainActivity.class, CourseActivity.class, ClassActivity.class, HuodongActivity.class, MineActivity.class};
        int[] radios = {R.id.mainTabs_radio1, R.id.mainTabs_radio2, R.id.mainTabs_radio3, R.id.mainTabs_radio4, R.id.mainTabs_radio5};
        // The walk runs from index 4 down to 0, and tags are i + 1, so the first click must select
        // tag "5" with MineActivity as its content.
        for (int i = 4; i >= 0; i--) {
            click(tabs, frames[i]);
            assertEquals(String.valueOf(i + 1), tabs.getTabHost().getCurrentTabTag());
            assertEquals(screens[i].getName(), shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(String.valueOf(i + 1)))
                    .getContentAsIntent().getComponent().getClassName());
            for (int j = 0; j < 5; j++) {
                // For i = 2, radios[2] must be checked and the other four unchecked.
                assertEquals(i == j, ((RadioButton) tabs.findViewById(radios[j])).isChecked());
            }
        }
    }

    @Test
    public void loggingOutFromTheMineTabReturnsToTheLogin() {
        TestBackend.signIn();
        MTabActivity tabs = Robolectric.buildActivity(MTabActivity.class).setup().get();
        click(tabs, R.id.r5);
        // Robolectric's TabHost keeps the tabs' intents without starting them: the tab is started here.
        Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        MineActivity mine = mine(tab);
        click(mine, R.id.lay_login_out);
        // confirm accepts the dialog that the logout click opens; next is then given LoginActivity
        // as the screen expected from mine.
        confirm();
        next(mine, LoginActivity.class);
        assertTrue(tabs.isFinishing() && mine.isFinishing());
        // A null user from DBService shows that logging out removed the stored user record.
        assertNull(DBService.getUser(mine));
    }
}
