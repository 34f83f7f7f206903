package com.lannemex.myapplication;

import android.os.Looper;

import com.lannemex.backend.BackendServer;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: one server for the whole run, on a free port of its own,
 * with Constant.BASE_URL pointed at it before the app first reads it.
 */
public final class TestBackend {
    private static BackendServer sServer;

    public static synchronized BackendServer server() {
        if (sServer == null) {
            try {
                int port;
                try (ServerSocket free = new ServerSocket(0)) {
                    port = free.getLocalPort();
                }
                System.setProperty("lannemex.base_url", "http://127.0.0.1:" + port + "/");
                sServer = new BackendServer(port);
                sServer.start();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return sServer;
    }

    /** Runs the main looper, where the app gets its replies, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
