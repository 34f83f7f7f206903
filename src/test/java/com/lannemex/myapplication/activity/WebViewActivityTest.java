/*
 * Checks that the web screen shows its title extra in tv_title and loads its url extra in
 * mWebview. The loaded URL is read back through Robolectric's WebView shadow, so no server or
 * network is involved.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.widget.TextView;

import com.lannemex.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheUrlItIsGiven() {
        // As LoginActivity starts it for the user agreement.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "用户协议")
                .putExtra("url", "http://www.agreement-host.example/docs/agreement.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // getLastLoadedUrl reports the URL passed to loadUrl; Robolectric fetches nothing.
        assertEquals("http://www.agreement-host.example/docs/agreement.html",
                shadowOf(activity.mWebview).getLastLoadedUrl());
    }
}
