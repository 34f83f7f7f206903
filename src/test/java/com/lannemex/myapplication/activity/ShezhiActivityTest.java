package com.lannemex.myapplication.activity;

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
import static com.lannemex.myapplication.activity.Screens.confirm;
import static com.lannemex.myapplication.activity.Screens.next;
import static com.lannemex.myapplication.activity.Screens.text;
import static com.lannemex.myapplication.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShezhiActivityTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.server();
    }

    /** The settings screen, opened from its row of the Mine tab (only declared screens open). */
    private static ShezhiActivity settings() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine, R.id.lay_setting);
        return next(mine, ShezhiActivity.class);
    }

    @Test
    public void savesTheNameAndCompany() {
        TestBackend.signIn();
        ShezhiActivity settings = settings();
        TestBackend.waitFor(() -> text(settings, R.id.txt_name).length() > 0);
        type(settings, R.id.et_nicheng, "李工");
        type(settings, R.id.et_danwei, "某电力公司");
        click(settings, R.id.lay_login_out);
        TestBackend.waitFor(() -> "李工".equals(text(settings, R.id.txt_name)));
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals("某电力公司", DBService.getUser(settings).getCompany());
    }

    @Test
    public void cancellingTheAccountReturnsToTheLogin() {
        TestBackend.signIn();
        MTabActivity tabs = Robolectric.buildActivity(MTabActivity.class).setup().get();
        ShezhiActivity settings = settings();
        click(settings, R.id.lay_zhuxiao);
        confirm();
        next(settings, LoginActivity.class);
        assertTrue(tabs.isFinishing() && settings.isFinishing());
        assertNull(DBService.getUser(RuntimeEnvironment.getApplication()));
    }
}
