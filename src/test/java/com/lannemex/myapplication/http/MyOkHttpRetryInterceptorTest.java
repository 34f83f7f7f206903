/*
 * Puts MyOkHttpRetryInterceptor ahead of an interceptor that acts as the server, so no network is
 * used. That interceptor throws IOException for its first failures calls, then answers 200 with an
 * empty body. The shared calls counter shows how many tries reached it. Two failures end in
 * success on the third try. Three failures end with the third failure's exception and no fourth
 * try.
 */
package com.lannemex.myapplication.http;

import org.junit.Test;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class MyOkHttpRetryInterceptorTest {
    private int calls;

    /** A client whose server fails the first {@code failures} tries without a reply. */
    private OkHttpClient failing(final int failures) {
        return new OkHttpClient.Builder()
                .addInterceptor(new MyOkHttpRetryInterceptor.Builder().build())
                .addInterceptor(chain -> {
                    // calls is a field shared by every client this test builds, so the test resets
                    // it before it builds the second one.
                    if (++calls <= failures) {
                        throw new IOException("failure " + calls);
                    }
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
    }

    private Response get(OkHttpClient client) throws IOException {
        return client.newCall(new Request.Builder().url("http://backend.example/login").build()).execute();
    }

    @Test
    public void retriesAFailureThenGivesUpAfterThreeTries() throws IOException {
        assertEquals(200, get(failing(2)).code());
        assertEquals(3, calls);

        calls = 0;
        try {
            get(failing(3));
            fail();
        } catch (IOException e) {
            // The message shows that the exception passed on is the last failure, not the first.
            assertEquals("failure 3", e.getMessage());
        }
        assertEquals(3, calls);
    }
}
