/*
 * Walks through the four sign-up screens against TestBackend's server: phone number, texted code,
 * password, then a last screen that leads to login. next builds each screen from the intent the
 * previous one started. The loading dialogs for the code request and the account request must be
 * closed by the time the following screen opens.
 */
package com.lannemex.myapplication.activity;

import android.app.Dialog;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lannemex.myapplication.activity.Screens.click;
import static com.lannemex.myapplication.activity.Screens.clickWhileLoading;
import static com.lannemex.myapplication.activity.Screens.next;
import static com.lannemex.myapplication.activity.Screens.text;
import static com.lannemex.myapplication.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZhuceActivityTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.server();
    }

    @Test
    public void signsUpInFourStepsWithTheTextedCode() {
        String phone = "13600000001";
        ZhuceActivity one = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        type(one, R.id.et_phone, phone);
        Dialog loading = clickWhileLoading(one, R.id.next);
        ZhuceActivityStep2 two = next(one, ZhuceActivityStep2.class);
        assertFalse(loading.isShowing());
        assertEquals("接收验证码的手机号为" + phone, text(two, R.id.tv_phone));
        // The code is the one the server recorded as sent to this number.
        type(two, R.id.verifyCode, TestBackend.server().lastSmsCode(phone));
        click(two, R.id.next);
        ZhuceActivityStep3 three = next(two, ZhuceActivityStep3.class);
        type(three, R.id.pwd, "secret12");
        loading = clickWhileLoading(three, R.id.next);
        ZhuceActivityStep4 four = next(three, ZhuceActivityStep4.class);
        assertFalse(loading.isShowing());
        // Step three finishes once step four has opened.
        assertTrue(three.isFinishing());
        click(four, R.id.lay_login);
        next(four, LoginActivity.class);
        // Opening login from step four finishes steps one, two and four as well, so none of them
        // stays open behind login.
        assertTrue(one.isFinishing() && two.isFinishing() && four.isFinishing());
    }
}
