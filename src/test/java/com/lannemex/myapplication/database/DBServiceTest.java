/*
 * Checks, under Robolectric with the test application's context, that DBService keeps one user and
 * two separate lists of search keys. The user is saved from the data object of a parsed server
 * reply, read back field by field and deleted. The course keys are expected to drop a repeated
 * name, put the newest first and clear without touching the other list. The first assertion
 * expects no stored user, so the test needs a store that starts empty.
 */
package com.lannemex.myapplication.database;

import android.content.Context;

import com.google.gson.Gson;
import com.lannemex.myapplication.bean.SearchKey;
import com.lannemex.myapplication.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a search key whose time is the given number as a string. The times rise with call
     * order (1000, 2000, 3000), so the test cannot tell whether newest-first comes from the time
     * or from the order of saving.
     */
    private static SearchKey key(String name, long time) {
        SearchKey key = new SearchKey();
        key.setName(name);
        key.setTime(String.valueOf(time));
        return key;
    }

    @Test
    public void theUserIsSavedReadAndDeleted() {
        assertNull(DBService.getUser(context));
        UserBean bean = new Gson().fromJson(
                "{\"result_code\":0,\"data\":{\"uuid\":\"u-1\",\"phone\":\"13800000000\",\"userName\":\"张三\"}}", UserBean.class);

        // Only the inner data object is saved, not the reply wrapper with result_code.
        DBService.saveUser(context, bean.getData());
        assertEquals("u-1", DBService.getUser(context).getUuid());
        assertEquals("13800000000", DBService.getUser(context).getPhone());
        assertEquals("张三", DBService.getUser(context).getUserName());

        DBService.deleteUser(context);
        assertNull(DBService.getUser(context));
    }

    @Test
    public void searchKeysAreKeptNewestFirstApartAndCleared() {
        DBService.saveCourseSearchkey(context, key("java", 1000));
        DBService.saveCourseSearchkey(context, key("安全", 2000));
        // A repeat of "java": two entries are expected afterwards, with "java" moved ahead of
        // "安全".
        DBService.saveCourseSearchkey(context, key("java", 3000));
        // A separate list; its single key must still be there after deleteCourseSearchkeys.
        DBService.savesearchkey(context, key("活动", 1000));

        List<SearchKey> courses = DBService.getCourseSearchkeys(context);
        assertEquals(2, courses.size());
        assertEquals("java", courses.get(0).getName());
        assertEquals("安全", courses.get(1).getName());
        assertEquals("活动", DBService.getsearchkeys(context).get(0).getName());

        DBService.deleteCourseSearchkeys(context);
        assertTrue(DBService.getCourseSearchkeys(context).isEmpty());
        assertEquals(1, DBService.getsearchkeys(context).size());
        DBService.deletesearchkeys(context);
        assertTrue(DBService.getsearchkeys(context).isEmpty());
    }
}
