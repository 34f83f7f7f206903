/*
 * Checks SaveCookiesInterceptor, given the application context, against an interceptor that
 * records the Cookie header it receives and always answers with Set-Cookie session=1. The first
 * request must go out without a cookie and the second must carry the one set before.
 */
package com.lannemex.myapplication.http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SaveCookiesInterceptorTest {
    private String sent;

    @Test
    public void sendsTheCookieThatTheServerSetBefore() throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SaveCookiesInterceptor(RuntimeEnvironment.getApplication()))
                .addInterceptor(chain -> {
                    sent = chain.request().header("Cookie");
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").header("Set-Cookie", "session=1")
                            .body(ResponseBody.create(null, "")).build();
                }).build();
        Request request = new Request.Builder().url("http://backend.example/login").build();
        // The response is closed after each call. The second call is only made after execute has
        // returned, so the cookie must be stored by then.
        client.newCall(request).execute().close();
        assertNull(sent);
        client.newCall(request).execute().close();
        assertEquals("session=1", sent);
    }
}
