/*
 * Robolectric tests of the login screen's checks. They cover local validation of phone and
 * password, the agreement checkbox, a rejected password, a network failure, and a success that
 * starts the tab screen and stores an access token. The server is started once for the class in
 * @BeforeClass. Each step is judged by the latest toast, with polling wherever a request is
 * involved.
 */
package com.lannemex.myapplication.activity;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.util.SecureSharedPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lannemex.myapplication.activity.Screens.click;
import static com.lannemex.myapplication.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.server();
    }

    @Test
    public void aWrongPasswordOrNoNetworkIsToldAndTheRightOneOpensTheTabs() {
        String phone = TestBackend.signIn();
        // The stored token is blanked so that the non-empty token asserted at the end can only
        // have been written by this login.
        SecureSharedPreferences.putString("accessToken", "");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "wrong1");
        click(login, R.id.lay_login);
        // With the box still unchecked the click is refused at once, so this toast is asserted
        // without waiting.
        assertEquals("请先勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
        click(login, R.id.image_check);
        click(login, R.id.lay_login);
        TestBackend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_pwd, "123456");
        // Inside offline the correct password fails, and the same click outside it succeeds, which
        // ties the failure to the network alone.
        TestBackend.offline(() -> {
            click(login, R.id.lay_login);
            TestBackend.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        click(login, R.id.lay_login);
        // isFinishing turning true marks that the successful login has closed the screen; only
        // then is the started Intent read.
        TestBackend.waitFor(login::isFinishing);
        assertEquals(MTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SecureSharedPreferences.getString("accessToken").length() > 0);
    }

    @Test
    public void anEmptyOrMalformedPhoneOrAShortPasswordGetsTheCodesMessage() {
        // Each message here is asserted right after its click, with no waitFor, so it comes from
        // the screen's own validation.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.lay_login);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Seven digits gives a phone that is not empty but fails the format check.
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.lay_login);
        assertEquals("手机号格式不对哦", ShadowToast.getTextOfLatestToast());

        // The short-password rule is checked on the registration password step, a separate
        // activity; five characters is enough to trigger the message.
        ZhuceActivityStep3 password = Robolectric.buildActivity(ZhuceActivityStep3.class).setup().get();
        type(password, R.id.pwd, "12345");
        click(password, R.id.next);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
    }
}
