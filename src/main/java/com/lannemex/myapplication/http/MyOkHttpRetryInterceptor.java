package com.lannemex.myapplication.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends a call again when it fails without an answer (an IOException: no connection, a time-out),
 * at most 3 times in all, waiting 500 ms before each new attempt. A call that gets an answer,
 * whatever its status, is not repeated.
 */
public class MyOkHttpRetryInterceptor implements Interceptor {
    private final int executionCount;
    private final long retryInterval;

    private MyOkHttpRetryInterceptor(Builder builder) {
        executionCount = builder.executionCount;
        retryInterval = builder.retryInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        for (int attempt = 1; ; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                if (attempt >= executionCount || chain.call().isCanceled()) {
                    throw e;
                }
            }
            try {
                Thread.sleep(retryInterval);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("retry interrupted", e);
            }
        }
    }

    public static class Builder {
        private int executionCount = 3;
        private long retryInterval = 500;

        public MyOkHttpRetryInterceptor build() {
            return new MyOkHttpRetryInterceptor(this);
        }
    }
}
