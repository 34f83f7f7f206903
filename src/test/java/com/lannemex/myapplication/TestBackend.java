package com.lannemex.myapplication;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannemex.backend.BackendServer;
import com.lannemex.myapplication.bean.UserBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.util.SecureSharedPreferences;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: one server for the whole run, on a free port of its own,
 * with Constant.BASE_URL pointed at it before the app first reads it.
 */
public final class TestBackend {
    private static BackendServer sServer;
    private static int sUsers;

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

    /**
     * Runs the step with the stand-in stopped, as when the network is down (each request fails
     * without a reply), then starts it again on the same port with the same state.
     */
    public static void offline(Runnable step) {
        server().stop();
        try {
            step.run();
        } finally {
            try {
                server().start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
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

    /**
     * Signs up a new user and logs in as the login screen does (the token, phone and password
     * kept in the settings), and keeps the user on the device as the home tab does; gives the phone.
     */
    public static String signIn() {
        String phone = String.format("1370000%04d", ++sUsers);
        post("sendSMSValidCode?phone=" + phone + "&type=1", "");
        post("register", "{\"phone\":\"" + phone + "\",\"smsCode\":\"" + server().lastSmsCode(phone)
                + "\",\"password\":\"123456\"}");
        JsonObject login = post("login", "{\"account\":\"" + phone + "\",\"pwd\":\"123456\"}");
        SecureSharedPreferences.putString("accessToken", login.get("accessToken").getAsString());
        SecureSharedPreferences.putString("phone", phone);
        SecureSharedPreferences.putString("pwd", "123456");
        Request current = new Request.Builder().url(server().getBaseUrl() + "getCurrentUser")
                .header("X-LEARN-AuthenticationToken", login.get("accessToken").getAsString()).build();
        DBService.saveUser(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(execute(current), UserBean.class).getData());
        return phone;
    }

    /** Calls the stand-in as the signed-in user, as the app would; gives the reply. */
    public static JsonObject asUser(String path, String json) {
        return execute(new Request.Builder().url(server().getBaseUrl() + path)
                .header("X-LEARN-AuthenticationToken", SecureSharedPreferences.getString("accessToken"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    private static JsonObject post(String path, String json) {
        return execute(new Request.Builder().url(server().getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    private static JsonObject execute(Request request) {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
