package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.helper.OnClickEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lannemex.myapplication.activity.Screens.click;
import static com.lannemex.myapplication.activity.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password (the old one checked) and the phone (the SMS code from the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneTest {

    private static Intent next(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void changesThePasswordAfterCheckingTheOldOne() {
        String phone = TestBackend.signIn();
        UpDatePwdOneActivity one = Robolectric.buildActivity(UpDatePwdOneActivity.class).setup().get();
        ((TextView) one.findViewById(R.id.pwd)).setText("654321");
        click(one.findViewById(R.id.next));
        assertEquals("旧密码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        idleFor(OnClickEventListener.MIN_INTERVAL_MS);
        ((TextView) one.findViewById(R.id.pwd)).setText("123456");
        click(one.findViewById(R.id.next));

        UpDatePwdTwoActivity two = Robolectric.buildActivity(UpDatePwdTwoActivity.class,
                next(one, UpDatePwdTwoActivity.class)).setup().get();
        ((TextView) two.findViewById(R.id.pwd)).setText("abc4567");
        click(two.findViewById(R.id.next));
        TestBackend.waitFor(two::isFinishing);
        UpDatePwdThreeActivity three = Robolectric.buildActivity(UpDatePwdThreeActivity.class,
                next(two, UpDatePwdThreeActivity.class)).setup().get();
        assertEquals(0, TestBackend.asUser("login", "{\"account\":\"" + phone + "\",\"pwd\":\"abc4567\"}")
                .get("result_code").getAsInt());

        click(three.findViewById(R.id.lay_login));
        next(three, LoginActivity.class);
        assertTrue(one.isFinishing());
    }

    @Test
    public void changesThePhoneWithTheTextedCode() {
        TestBackend.signIn();
        String phone = "13966660000";
        UpdatePhoneOneActivity one = Robolectric.buildActivity(UpdatePhoneOneActivity.class).setup().get();
        ((TextView) one.findViewById(R.id.et_phone)).setText(phone);
        click(one.findViewById(R.id.next));
        TestBackend.waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);

        UpdatePhoneTwoActivity two = Robolectric.buildActivity(UpdatePhoneTwoActivity.class,
                next(one, UpdatePhoneTwoActivity.class)).setup().get();
        assertEquals("接收验证码的手机号为" + phone, ((TextView) two.findViewById(R.id.tv_phone)).getText().toString());
        ((TextView) two.findViewById(R.id.verifyCode)).setText(TestBackend.server().lastSmsCode(phone));
        click(two.findViewById(R.id.next));
        TestBackend.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        next(two, UpdatePhoneThreeActivity.class);
        assertEquals(phone, TestBackend.asUser("getCurrentUser", "").getAsJsonObject("data").get("phone").getAsString());
    }
}
