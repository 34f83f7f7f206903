/*
 * Detects an expired session from the body of each response and, when one is found, fetches a new
 * access token and replays the request once. intercept sends the request, and isTokenExpired reads
 * the JSON body through getResponseBody. getNewToken then calls the refresh endpoint on its own
 * client, stores the token as accessToken in SecureSharedPreferences and returns it for the
 * replay's header. The static token field holds the latest refreshed value for all instances.
 */
package com.lannemex.myapplication.http;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.lannemex.myapplication.bean.BaseBean;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.util.SecureSharedPreferences;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    /**
     * Starts empty and is overwritten only by a successful refresh. getNewToken returns it even
     * when the refresh fails, so callers then receive the previous value.
     */
    private static String token = "";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The replay's own response is returned without another expiry check, so one request
        // triggers at most one refresh.
        if (isTokenExpired(response)) {
            //获取新的token
            String newToken = getNewToken();

            Request newRequest = chain.request()
                    .newBuilder()
                    .addHeader("contentType", "text/json")
                    .addHeader("X-LEARN-AuthenticationToken", newToken)
                    .build();
            return chain.proceed(newRequest);
        }

        return response;
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private synchronized  boolean isTokenExpired(Response response) {
        try {
            String data = getResponseBody(response);
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("result_code")) {
                // Bodies with result_code 500, 40002 or 40001 count as expired. A body that is not
                // a JSON object throws inside the try, and one without result_code skips the
                // check; both yield false.
                if (jsonObject.getInt("result_code") == 500
                        || jsonObject.getInt("result_code") == 40002
                        || jsonObject.getInt("result_code") == 40001
                        ) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    //获取response
    public static String getResponseBody(Response response) {
        // Reads the body without consuming it. request(Long.MAX_VALUE) pulls the whole body into
        // the source's buffer, and reading a clone leaves that buffer intact, so Retrofit's
        // converter can still parse the same response afterwards. The charset comes from
        // Content-Type, with UTF-8 as the default.
        Charset UTF8 = Charset.forName("UTF-8");
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        return buffer.clone().readString(charset);
    }

    /**
     * 请求地址/refreshAppToken/{phone}
     */
    @SuppressLint("CheckResult")
    private static synchronized String getNewToken() throws IOException {
        //同步请求方式，获取最新的Token
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        // Uses a separate client without the interceptors from getClient, so the refresh response
        // is not itself checked by TokenInterceptor. static synchronized makes concurrent
        // refreshes run one at a time. The stored phone number is sent both as a form field and as
        // the last path segment.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("phone",SecureSharedPreferences.getString("phone"));
        final String url = Constant.BASE_URL+"refreshAppToken/"+SecureSharedPreferences.getString("phone");
        Request accessTokenRequest = new Request.Builder()
                .url(url)
                .post(formBody.build())
                .build();

        //记录最新的Token,方便再次请求赋值
        try {
            Response response = mOkHttpClient.newCall(accessTokenRequest).execute();
            // Only a successful reply updates token and the stored accessToken. A non-2xx reply
            // closes its body and returns the previous token. An exception, such as a timeout,
            // cancels this client's calls and evicts its pooled connections before the previous
            // token is returned.
            if (response.isSuccessful()) {
                token = (new Gson()).fromJson(getResponseBody(response), BaseBean.class).getAccessToken();
                SecureSharedPreferences.putString("accessToken",token);
            }else{
                response.body().close();
            }

        } catch (Exception e) {
            mOkHttpClient.dispatcher().cancelAll();  //取消所有请求
            mOkHttpClient.connectionPool().evictAll(); //清空连接池
            e.printStackTrace();
        }
        return token;
    }

}
