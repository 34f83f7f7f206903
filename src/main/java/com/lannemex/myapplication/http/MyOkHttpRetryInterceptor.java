package com.lannemex.myapplication.http;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again when it fails without a reply (an IOException: no connection, a
 * timeout), up to 3 tries in all, 500 ms apart; then the last failure is thrown. A reply of
 * any HTTP status is passed on as it is: the server answered, and a POST must not run twice.
 */
public class MyOkHttpRetryInterceptor implements Interceptor {
    private final int executionCount;
    private final long retryInterval;

    MyOkHttpRetryInterceptor(Builder builder) {
        this.executionCount = builder.executionCount;
        this.retryInterval = builder.retryInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException failure = null;
        for (int attempt = 1; attempt <= executionCount; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                failure = e;
                if (attempt < executionCount && !chain.call().isCanceled()) {
                    sleep();
                } else {
                    break;
                }
            }
        }
        throw failure;
    }

    private void sleep() throws InterruptedIOException {
        try {
            Thread.sleep(retryInterval);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("retry interrupted");
        }
    }

    public static class Builder {
        /** Tries in all, the first one included. */
        private int executionCount = 3;
        private long retryInterval = 500;

        public MyOkHttpRetryInterceptor build() {
            return new MyOkHttpRetryInterceptor(this);
        }
    }
}
