/*
 * Keeps a cookie session across requests by storing cookies in the cookies_prefs SharedPreferences
 * file. intercept looks up a stored string, first by full request URL and then by host, and sends
 * it as the Cookie header. After the response arrives, encodeCookie merges all set-cookie headers,
 * and saveCookie stores the result under both the URL and host keys. The host entry lets a request
 * to another path on the same host reuse cookies set elsewhere.
 */
package com.lannemex.myapplication.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SaveCookiesInterceptor implements Interceptor {
    private Context mContext;
    private static final String COOKIE_PREF = "cookies_prefs";
    public SaveCookiesInterceptor(Context context){
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        String cookie = getCookie(originalRequest.url().toString(),originalRequest.url().host());
        if (!TextUtils.isEmpty(cookie)) {
            //如果本地有Cookie则进行添加
            builder.addHeader("Cookie", cookie);
        }
        Response originalResponse = chain.proceed(builder.build());
        List<String> Cookies = originalResponse.headers("set-cookie");
        // Only responses that carry set-cookie replace the stored value; a response without them
        // leaves the earlier cookie in place.
        if (!Cookies.isEmpty() && Cookies.size() != 0) {
            //如果服务器返回有Cookie需要进行保存
            String cookiesNew = encodeCookie(Cookies);
            // cookie is null when nothing was stored, and then no comparison is made. A differing
            // value only prints a message, and the new value is saved either way.
            if (cookie != null && cookiesNew != null){
                if (!cookiesNew.equals(cookie)){
                    System.out.println("==================会话过期，重新登录===================");
                }
            }
            saveCookie(originalRequest.url().toString(), originalRequest.url().host(), cookiesNew);
        }
        return originalResponse;
    }
    /**
     * 获取保存的Cookie，先按url查找，再按domain查找
     */
    private String getCookie(String url, String domain) {
        String cookies = null;
        //通过Preference进行数据缓存
        SharedPreferences mPreferences = mContext.getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE);
        // The URL key wins. The host key is used only when the URL entry is missing or empty, and
        // null is returned when neither key holds text.
        if (!TextUtils.isEmpty(url) && mPreferences.contains(url) && !TextUtils.isEmpty(mPreferences.getString(url, ""))) {
            cookies = mPreferences.getString(url, "");
        } else if (!TextUtils.isEmpty(domain) && mPreferences.contains(domain) && !TextUtils.isEmpty(mPreferences.getString(domain, ""))) {
            cookies = mPreferences.getString(domain, "");
        }
        return cookies;
    }

    //保存Cookie
    private void saveCookie(String url, String domain, String cookies) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).edit();
        if (TextUtils.isEmpty(url)) {
            //当传入的URL为null抛出异常
            throw new NullPointerException("url is null.");
        }
        editor.putString(url, cookies);
        //domain用于备份缓存
        if (!TextUtils.isEmpty(domain)) {
            editor.putString(domain, cookies);
        }
        editor.apply();
    }
    //处理多个Cookie的情况，去掉重复项
    private String encodeCookie(List<String> cookies) {
        StringBuilder sb = new StringBuilder();
        Set<String> set = new HashSet<>();
        for (String cookie : cookies) {
            // Splits on ';' without trimming. The headers 'a=1; Path=/' and 'b=2; Path=/' give
            // 'a=1', ' Path=/', 'b=2' and ' Path=/'. The set keeps ' Path=/' once, leaving three
            // pieces joined in HashSet order, so their order in the result can vary.
            String[] arr = cookie.split(";");
            for (String s : arr) {
                if (!set.contains(s)) {
                    set.add(s);
                }
            }
        }
        //取出元素放到StringBuilder
        Iterator ite = set.iterator();
        while (ite.hasNext()) {
            String cookie = (String) ite.next();
            sb.append(cookie).append(";");
        }
        //移除最后一个;
        int last = sb.lastIndexOf(";");
        // Removes the ';' appended after the last piece, so the joined string never ends with a
        // separator.
        if (sb.length() - 1 == last) {
            sb.deleteCharAt(last);
        }
        return sb.toString();
    }
}
