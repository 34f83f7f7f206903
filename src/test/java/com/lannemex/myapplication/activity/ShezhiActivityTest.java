/*
 * Tests the settings screen, reached from a row of the Mine tab through fromMine. The tests save a
 * new name and company, save an untouched name that equals the phone, and cancel the account. Each
 * test first waits until txt_name is filled. Outcomes are checked on screen and in the local user
 * record from DBService, or on the server through TestBackend.
 */
package com.lannemex.myapplication.activity;

import android.app.Dialog;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.database.DBService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lannemex.myapplication.activity.Screens.click;
import static com.lannemex.myapplication.activity.Screens.clickWhileLoading;
import static com.lannemex.myapplication.activity.Screens.confirm;
import static com.lannemex.myapplication.activity.Screens.fromMine;
import static com.lannemex.myapplication.activity.Screens.next;
import static com.lannemex.myapplication.activity.Screens.text;
import static com.lannemex.myapplication.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShezhiActivityTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.server();
    }

    @Test
    public void savesTheNameAndCompany() {
        TestBackend.signIn();
        ShezhiActivity settings = fromMine(R.id.lay_setting, ShezhiActivity.class);
        TestBackend.waitFor(() -> text(settings, R.id.txt_name).length() > 0);
        type(settings, R.id.et_nicheng, "李工");
        type(settings, R.id.et_danwei, "某电力公司");
        // Clicking lay_login_out saves the typed fields, as the toast and the stored values below
        // show; clickWhileLoading also checks that the save brings up a loading dialog.
        Dialog loading = clickWhileLoading(settings, R.id.lay_login_out);
        TestBackend.waitFor(() -> "李工".equals(text(settings, R.id.txt_name)));
        assertFalse(loading.isShowing());
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The name is checked on screen and the company in the local record, so both the screen
        // and the local store are covered.
        assertEquals("某电力公司", DBService.getUser(settings).getCompany());
    }

    @Test
    public void savingKeepsANameThatIsThePhoneNumber() {
        String phone = TestBackend.signIn();
        ShezhiActivity settings = fromMine(R.id.lay_setting, ShezhiActivity.class);
        TestBackend.waitFor(() -> text(settings, R.id.txt_name).length() > 0);
        // Saves without typing anything; the server's userName must still equal the signed-in
        // phone afterwards.
        click(settings, R.id.lay_login_out);
        TestBackend.waitFor(() -> ShadowToast.showedToast("保存成功"));
        assertEquals(phone, TestBackend.asUser("getCurrentUser", "").getAsJsonObject("data").get("userName").getAsString());
    }

    @Test
    public void cancellingTheAccountReturnsToTheLogin() {
        TestBackend.signIn();
        // The tabs screen is opened first so the test can check that the cancel finishes it
        // together with settings.
        MTabActivity tabs = Robolectric.buildActivity(MTabActivity.class).setup().get();
        ShezhiActivity settings = fromMine(R.id.lay_setting, ShezhiActivity.class);
        // the user as the screens load it is stored again, so the cancel comes after that
        TestBackend.waitFor(() -> text(settings, R.id.txt_name).length() > 0);
        click(settings, R.id.lay_zhuxiao);
        // confirm presses dialog_right of the latest dialog, accepting the cancel prompt.
        confirm();
        next(settings, LoginActivity.class);
        assertTrue(tabs.isFinishing() && settings.isFinishing());
        // After the cancel, DBService no longer finds a local user.
        assertNull(DBService.getUser(RuntimeEnvironment.getApplication()));
    }
}
