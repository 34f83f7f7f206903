/*
 * Signs in against an in-process BackendServer and then sets that phone's tokens to expired. It
 * expects HttpInterface.getCurrentUser to still return the user and leave a different accessToken
 * in SecureSharedPreferences. The server is started once for the class, and TestBackend provides
 * it, the sign-in and the waiting.
 */
package com.lannemex.myapplication.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.backend.BackendServer;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.bean.UserBean;
import com.lannemex.myapplication.util.SecureSharedPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * An expired token: HttpInterface refreshes it and repeats the call, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = TestBackend.server();
    }

    /**
     * Has the shape of the HttpInterface calls that take a success callback and an error callback,
     * so a method reference such as getCurrentUser fits it.
     */
    interface Request {
        void send(Action1<JsonObject> onNext, Action1<Throwable> onError);
    }

    /** The reply, delivered on the main looper as the screens get it. */
    private static JsonObject call(Request request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Both callbacks write into the same reference; a Throwable found there means the call
        // failed.
        request.send(result::set, result::set);
        // Waits until either callback has stored a value.
        TestBackend.waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (JsonObject) result.get();
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        String phone = TestBackend.signIn();
        String oldToken = SecureSharedPreferences.getString("accessToken");
        // Sets the expiry of each token of this phone to 0, so the server answers the next call
        // with 40002.
        server.expireTokens(phone);

        UserBean user = new Gson().fromJson(call(HttpInterface.getInstance()::getCurrentUser), UserBean.class);
        assertEquals(0, user.getResult_code());
        assertEquals(phone, user.getData().getPhone());
        assertNotEquals(oldToken, SecureSharedPreferences.getString("accessToken"));
    }
}
