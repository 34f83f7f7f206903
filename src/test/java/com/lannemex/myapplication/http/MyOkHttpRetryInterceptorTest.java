package com.lannemex.myapplication.http;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class MyOkHttpRetryInterceptorTest {

    /** A chain whose first {@code failures} calls throw. */
    static class FailingChain implements Interceptor.Chain {
        final Request request = new Request.Builder().url("http://backend.example/login").build();
        final Call call = new OkHttpClient().newCall(request);
        final int failures;
        int calls;

        FailingChain(int failures) {
            this.failures = failures;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) throws IOException {
            if (++calls <= failures) {
                throw new IOException("failure " + calls);
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        }

        @Override
        public Connection connection() {
            return null;
        }

        @Override
        public Call call() {
            return call;
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }

    @Test
    public void theDefaultsAreThreeTriesHalfASecondApart() {
        MyOkHttpRetryInterceptor interceptor = new MyOkHttpRetryInterceptor.Builder().build();
        assertEquals(3, interceptor.getExecutionCount());
        assertEquals(500, interceptor.getRetryInterval());
    }

    @Test
    public void retriesAFailureThenGivesUp() throws IOException {
        MyOkHttpRetryInterceptor interceptor = new MyOkHttpRetryInterceptor.Builder().retryInterval(0).build();

        FailingChain twice = new FailingChain(2);
        assertEquals(200, interceptor.intercept(twice).code());
        assertEquals(3, twice.calls);

        FailingChain always = new FailingChain(10);
        try {
            interceptor.intercept(always);
            fail();
        } catch (IOException e) {
            assertEquals("failure 3", e.getMessage());
        }
        assertEquals(3, always.calls);
    }
}
