/*
 * Robolectric tests of the message centre that put rows straight into SystemMessageProvider, open
 * the notice and message group screens, and read the rows' delivery_status back. notice builds an
 * unread row, store inserts it, and unread reports 1 while a row's delivery_status is still 0. The
 * tests check that a notice is listed unread and opens with its JSON content, that read all on the
 * friend requests group reads the request but leaves a notice unread, and that the system notices'
 * one-key button marks a notice read.
 */
package com.ralmenix.smartcommunity.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;
import com.ralmenix.smartcommunity.ui.homepage.MessageGroupActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends Ui3TestSupport {

    @Test
    public void listsAReceivedNoticeAndOpensIt() throws Exception {
        signIn("13955550101");
        // a community notice as the push receiver stores it
        ContentValues notice = notice("停水通知", "明天停水", "notice-1");
        // json_content carries the body and date the info screen shows, so the test can match both
        // exactly.
        notice.put("json_content", "{\"msgRemark\":\"明天8点到12点停水\",\"publishTime\":\"2024-05-01\"}");
        store(notice);

        SystemNotifyActivity_ centre = Robolectric.buildActivity(SystemNotifyActivity_.class).setup().get();
        // The stored row counts as unread because notice sets its delivery_status to 0.
        assertEquals(1, centre.adapter.getUnreadList().size());

        // the notice's row, under the list's pull header
        View row = centre.listView.getChildAt(1);
        assertEquals("停水通知", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Position 1 is passed because position 0 is the pull header, the same offset as
        // getChildAt(1).
        centre.listView.performItemClick(row, 1, 0);
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageInfoActivity_.class.getName(), open.getComponent().getClassName());

        // The started intent is fed to a real MessageInfoActivity_ to check what that screen
        // shows.
        MessageInfoActivity_ info = Robolectric.buildActivity(MessageInfoActivity_.class, open).setup().get();
        assertEquals("明天8点到12点停水", info.contentView.getText().toString());
        assertEquals("2024-05-01", info.dateView.getText().toString());
    }

    @Test
    public void readingAllFriendRequestsLeavesTheNoticesUnread() throws Exception {
        signIn("13955550102");
        ContentValues notice = notice("停电通知", "周六停电", "notice-2");
        store(notice);
        // The request copies all the notice's columns, including date and delivery_status 0, and
        // then overrides type, texts, id and group.
        ContentValues request = new ContentValues(notice);
        request.put("type", 8888881);
        request.put("title", "好友申请");
        request.put("message", "想加你为好友");
        request.put("message_id", "request-1");
        request.put("group_type", 5);
        store(request);

        // "read all" on the friend requests' message list
        Intent intent = new Intent(MerchantApp.getInstance(), MessageGroupActivity_.class).putExtra("group_type", 5);
        MessageGroupActivity_ group = Robolectric.buildActivity(MessageGroupActivity_.class, intent).setup().get();
        group.findViewById(R.id.tv_read_all).performClick();

        // The notice is still unread while the request, in the group read all was tapped on, is
        // read.
        assertEquals(1, unread("notice-2"));
        assertEquals(0, unread("request-1"));
    }

    @Test
    public void readingAllOnTheSystemNoticesMarksThemRead() throws Exception {
        signIn("13955550103");
        store(notice("停气通知", "周日停气", "notice-3"));

        SystemNotifyActivity_ centre = Robolectric.buildActivity(SystemNotifyActivity_.class).setup().get();
        centre.oneKeyButton.performClick();

        assertEquals(0, unread("notice-3"));
    }

    /**
     * An unread community notice as the push receiver stores it.
     */
    private static ContentValues notice(String title, String message, String messageId) {
        ContentValues notice = new ContentValues();
        notice.put("type", 1010006);
        notice.put("date", System.currentTimeMillis());
        notice.put("title", title);
        notice.put("message", message);
        notice.put("message_id", messageId);
        // delivery_status 0 is the value unread treats as unread.
        notice.put("delivery_status", 0);
        notice.put("group_type", 1);
        return notice;
    }

    private static void store(ContentValues message) {
        MerchantApp.getInstance().getContentResolver().insert(SystemMessageProvider.CONTENT_URI, message);
    }

    private static int unread(String messageId) {
        // Looks up the row by its message_id; the row must exist, as each caller stores it first.
        try (Cursor c = MerchantApp.getInstance().getContentResolver().query(SystemMessageProvider.CONTENT_URI,
                new String[]{"delivery_status"}, "message_id = ?", new String[]{messageId}, null)) {
            c.moveToFirst();
            // Any delivery_status other than 0 counts as read, so a status of 1 gives 0.
            return c.getInt(0) == 0 ? 1 : 0;
        }
    }
}
