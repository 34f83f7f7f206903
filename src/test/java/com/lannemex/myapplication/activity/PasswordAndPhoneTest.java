/*
 * Drives two three-screen account flows against TestBackend's server: changing the password, with
 * the old one checked, and changing the phone with the code the server recorded for the SMS. Each
 * step types into fields and clicks. next then waits for the intent the current screen starts,
 * checks its class and builds the following screen from it, so the screens are linked by the
 * intents they really send.
 */
package com.lannemex.myapplication.activity;

import android.app.Dialog;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.helper.OnClickEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lannemex.myapplication.activity.Screens.click;
import static com.lannemex.myapplication.activity.Screens.clickWhileLoading;
import static com.lannemex.myapplication.activity.Screens.idleFor;
import static com.lannemex.myapplication.activity.Screens.next;
import static com.lannemex.myapplication.activity.Screens.started;
import static com.lannemex.myapplication.activity.Screens.text;
import static com.lannemex.myapplication.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Changing the password (the old one checked) and the phone (the SMS code from the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneTest {

    @Test
    public void changesThePasswordAfterCheckingTheOldOne() {
        String phone = TestBackend.signIn();
        UpDatePwdOneActivity one = Robolectric.buildActivity(UpDatePwdOneActivity.class).setup().get();
        type(one, R.id.pwd, "654321");
        click(one, R.id.next);
        // A wrong old password is rejected with this toast. The signed-in account's password is
        // 123456, as the second attempt shows.
        assertEquals("旧密码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // Moves the main looper forward by the listener's minimum click interval, so the second
        // click on the same button is not dropped as coming too soon after the first.
        idleFor(OnClickEventListener.MIN_INTERVAL_MS);
        type(one, R.id.pwd, "123456");
        click(one, R.id.next);

        UpDatePwdTwoActivity two = next(one, UpDatePwdTwoActivity.class);
        type(two, R.id.pwd, "abc4567");
        click(two, R.id.next);
        // Screen two finishes itself once the new password is accepted, so screen three is read
        // only after the request went through.
        TestBackend.waitFor(two::isFinishing);
        UpDatePwdThreeActivity three = next(two, UpDatePwdThreeActivity.class);
        // Logging in on the server with the new password returns result_code 0, so the change was
        // stored there and not only shown on screen.
        assertEquals(0, TestBackend.asUser("login", "{\"account\":\"" + phone + "\",\"pwd\":\"abc4567\"}")
                .get("result_code").getAsInt());

        click(three, R.id.lay_login);
        started(three, LoginActivity.class);
        // Going to the login screen also finishes the first screen of the flow.
        assertTrue(one.isFinishing());
    }

    @Test
    public void changesThePhoneWithTheTextedCode() {
        TestBackend.signIn();
        String phone = "13966660000";
        UpdatePhoneOneActivity one = Robolectric.buildActivity(UpdatePhoneOneActivity.class).setup().get();
        type(one, R.id.et_phone, phone);
        // clickWhileLoading asserts that a loading dialog was up straight after the click, before
        // the looper ran the reply.
        Dialog loading = clickWhileLoading(one, R.id.next);

        UpdatePhoneTwoActivity two = next(one, UpdatePhoneTwoActivity.class);
        // The send-code request's dialog must be closed by the time screen two has opened.
        assertFalse(loading.isShowing());
        assertEquals("接收验证码的手机号为" + phone, text(two, R.id.tv_phone));
        // lastSmsCode gives the code the server produced for this number, which is the code a user
        // would have received.
        type(two, R.id.verifyCode, TestBackend.server().lastSmsCode(phone));
        click(two, R.id.next);
        started(two, UpdatePhoneThreeActivity.class);
        // The server's current user now carries the new phone number.
        assertEquals(phone, TestBackend.asUser("getCurrentUser", "").getAsJsonObject("data").get("phone").getAsString());
    }
}
