package com.lannemex.myapplication.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.backend.BackendServer;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.bean.LoginBean;
import com.lannemex.myapplication.bean.UserBean;
import com.lannemex.myapplication.util.SecureSharedPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * Sign-up as the sign-up and login screens do it, through HttpInterface, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = TestBackend.server();
    }

    interface Request {
        void send(Action1<JsonObject> onNext, Action1<Throwable> onError);
    }

    /** The reply, delivered on the main looper as the screens get it. */
    private static JsonObject call(Request request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        request.send(result::set, result::set);
        TestBackend.waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (JsonObject) result.get();
    }

    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void signsUpWithTheTextedCodeThenLogsIn() throws Exception {
        final String phone = "13912345678";
        final HttpInterface http = HttpInterface.getInstance();
        assertEquals(0, call((ok, err) -> http.sendSMSValidCode(phone, 1, ok, err)).get("result_code").getAsInt());
        final String code = server.lastSmsCode(phone);

        JsonObject wrongCode = call((ok, err) -> http.register(
                json("{\"phone\":\"" + phone + "\",\"smsCode\":\"x\",\"password\":\"secret1\"}"), ok, err));
        assertEquals(20001, wrongCode.get("result_code").getAsInt());
        JsonObject registered = call((ok, err) -> http.register(
                json("{\"phone\":\"" + phone + "\",\"smsCode\":\"" + code + "\",\"password\":\"secret1\"}"), ok, err));
        assertEquals(0, registered.get("result_code").getAsInt());

        LoginBean login = new Gson().fromJson(call((ok, err) -> http.login(
                json("{\"account\":\"" + phone + "\",\"pwd\":\"secret1\"}"), ok, err)), LoginBean.class);
        assertEquals(0, login.getResult_code());
        assertFalse(login.getAccessToken().isEmpty());
        SecureSharedPreferences.putString("accessToken", login.getAccessToken());

        UserBean user = new Gson().fromJson(call(http::getCurrentUser), UserBean.class);
        assertEquals(0, user.getResult_code());
        assertEquals(phone, user.getData().getPhone());
        assertFalse(user.getData().getUuid().isEmpty());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        String phone = TestBackend.signIn();
        String oldToken = SecureSharedPreferences.getString("accessToken");
        server.expireTokens(phone);

        UserBean user = new Gson().fromJson(call(HttpInterface.getInstance()::getCurrentUser), UserBean.class);
        assertEquals(0, user.getResult_code());
        assertEquals(phone, user.getData().getPhone());
        assertNotEquals(oldToken, SecureSharedPreferences.getString("accessToken"));
    }
}
