/*
 * Walks the four forgot-password screens with the signed-in phone: the request, the SMS code from
 * the server, the new password and the final step. It then logs in with the new password and
 * expects the tab screen to open. It also checks that the loading dialog closes and that every
 * earlier step finishes.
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
import static com.lannemex.myapplication.activity.Screens.type;
import static com.lannemex.myapplication.activity.Screens.next;
import static com.lannemex.myapplication.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdStepOneActivityTest {

    @BeforeClass
    public static void startServer() {
        // Starts the server once for the class; the same server later supplies the SMS code.
        TestBackend.server();
    }

    @Test
    public void resetsThePasswordInFourStepsAndLogsInWithTheNewOne() {
        String phone = TestBackend.signIn();
        ForgetPwdStepOneActivity one = Robolectric.buildActivity(ForgetPwdStepOneActivity.class).setup().get();
        // Step one arrives filled in with the signed-in phone.
        assertEquals(phone, text(one, R.id.et_phone));
        // Returns the loading dialog shown during the request, which must be gone once step two
        // opens.
        Dialog loading = clickWhileLoading(one, R.id.next);
        ForgetPwdStepTwoActivity two = next(one, ForgetPwdStepTwoActivity.class);
        assertFalse(loading.isShowing());
        // The code is the last one the server sent to this phone.
        type(two, R.id.verifyCode, TestBackend.server().lastSmsCode(phone));
        click(two, R.id.next);
        ForgetPwdStepThreeActivity three = next(two, ForgetPwdStepThreeActivity.class);
        type(three, R.id.pwd, "newpass1");
        click(three, R.id.next);
        ForgetPwdStepFourActivity four = next(three, ForgetPwdStepFourActivity.class);
        click(four, R.id.lay_login);
        LoginActivity login = next(four, LoginActivity.class);
        // Reaching login closes all three earlier steps.
        assertTrue(one.isFinishing() && two.isFinishing() && three.isFinishing());

        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "newpass1");
        // image_check is tapped before login is pressed.
        click(login, R.id.image_check);
        click(login, R.id.lay_login);
        next(login, MTabActivity.class);
    }
}
