/*
 * Robolectric tests of the Mine screen. The mine() helper writes a 3 KB file into the app cache
 * before building the screen, so the cache size shown is known, and then waits until the name and
 * the certificate list are bound. One test checks the masked phone, the empty-state texts and that
 * size. The other clears the cache through the confirm dialog.
 */
package com.lannemex.myapplication.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lannemex.myapplication.activity.Screens.click;
import static com.lannemex.myapplication.activity.Screens.confirm;
import static com.lannemex.myapplication.activity.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.server();
    }

    private static MineActivity mine() throws IOException {
        // 3 * 1024 zero bytes make the file exactly 3072 bytes, which the first test expects the
        // screen to show as 3.00KB.
        try (FileOutputStream cached = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x"))) {
            cached.write(new byte[3 * 1024]);
        }
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TestBackend.waitFor(() -> text(mine, R.id.tv_name).length() > 0
                && ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return mine;
    }

    @Test
    public void showsNameCompanyCertificatesAndCacheSize() throws IOException {
        String phone = TestBackend.signIn();
        MineActivity mine = mine();
        // The phone keeps its first three characters and everything from index 7 on, with four
        // stars between; 13800001234 would show as 138****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(mine, R.id.tv_name));
        assertEquals("您还没有设置工作单位", text(mine, R.id.tv_zhenghsu));
        RecyclerView certificates = (RecyclerView) mine.findViewById(R.id.recyclerView);
        // With no certificates, the list's first child is a plain TextView that holds the empty
        // message.
        assertEquals("您还没有新增职业技能", ((TextView) certificates.getChildAt(0)).getText().toString());
        assertEquals("3.00KB", text(mine, R.id.tv_cache));
    }

    @Test
    public void clearsTheCache() throws IOException {
        TestBackend.signIn();
        MineActivity mine = mine();
        click(mine, R.id.lay_qingchu);
        confirm();
        // After the clear, the label reads 0K and the cache directory holds no files at all,
        // including the one mine() wrote.
        assertEquals("0K", text(mine, R.id.tv_cache));
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
    }
}
