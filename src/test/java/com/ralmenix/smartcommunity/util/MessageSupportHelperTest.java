/*
 * Inserts system messages through SystemMessageProvider and checks what MessageSupportHelper
 * reports for each category before and after marking one read, hiding an entry and removing one.
 * Before any insert, the database helper and DAO singletons are reset and set up again, the
 * provider is registered with Robolectric, and a user is put in LoginSession.
 */
package com.ralmenix.smartcommunity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatDatabaseHelper;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.model.bean.LoginUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The message home page reads its category entries from the stored system messages: latest
 * message, unread count and the "not yet seen" dot, and clicking or deleting an entry changes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageSupportHelperTest {

    /**
     * Every row gets the same title; only type, text, date and delivery status vary between rows.
     */
    private void insert(Application app, int type, String message, long date, int status) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("message", message);
        values.put("title", "通知");
        values.put("date", date);
        values.put("delivery_status", status);
        app.getContentResolver().insert(SystemMessageProvider.CONTENT_URI, values);
    }

    /** The database helper and DAO are process-wide singletons: bind them to this test's app. */
    private static void resetSingleton(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // Setting the static field to null drops any instance left by an earlier test.
        f.set(null, null);
    }

    /** The signed-in user is process-wide too: leave none for the next test. */
    @After
    public void signOut() {
        LoginSession.currentUser = null;
    }

    @Test
    public void propertyEntryCountsUnreadAndIsClearedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        resetSingleton(ChatDatabaseHelper.class, "sInstance");
        resetSingleton(ChatDao.class, "instance");
        ChatDatabaseHelper.init4(app);
        // Registering the provider under its authority is what lets the content resolver's inserts
        // reach it.
        Robolectric.setupContentProvider(SystemMessageProvider.class, SystemMessageProvider.AUTHORITY);
        LoginUser user = new LoginUser();
        user.setUserAccount("1001");
        LoginSession.currentUser = user;

        // Three rows share one type: two unread at dates 1000 and 2000, and one read at 500. The
        // fourth row has another type and is unread at 3000. So this entry's latest is the 2000
        // row with an unread count of 2, and the other category counts 1.
        insert(app, 1020001, "停水通知", 1000L, 0);
        insert(app, 1020001, "物业费", 2000L, 0);
        insert(app, 1020001, "已读", 500L, 1);
        insert(app, 1000001, "系统", 3000L, 0);

        HomeMessageModel latest = MessageSupportHelper.getLatestType2Message(app);
        assertEquals("物业费", latest.getContent());
        assertEquals(2, latest.getType());
        assertEquals(2, latest.getUnread());
        assertEquals("0", latest.getVisibility());
        assertEquals(2, MessageSupportHelper.getCountType2(app));
        assertEquals(1, MessageSupportHelper.getCountType1(app));

        MessageSupportHelper.markLogisticsRead(app, latest.getId());
        // Marking the latest row read drops the unread count from 2 to 1.
        assertEquals(1, MessageSupportHelper.getCountType2(app));

        MessageSupportHelper.hideMessagesByIndex(app, 2);
        // Hiding index 2 flips only that entry's visibility to "1"; the other entry keeps "0".
        assertEquals("1", MessageSupportHelper.getLatestType2Message(app).getVisibility());
        assertEquals("0", MessageSupportHelper.getLatestType1Message(app).getVisibility());

        MessageSupportHelper.showMessagesByIndex(app, 2);
        // After this call the entry's query finds no message, while the other category still
        // counts its one unread row.
        assertNull(MessageSupportHelper.getLatestType2Message(app));
        assertEquals(1, MessageSupportHelper.getCountType1(app));
    }
}
