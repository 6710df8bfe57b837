/*
 * Checks the visitor call screen against door records written straight into DoorRecordDao, the way
 * a pushed call is stored. Each test first clears the DAO's static instance so that it binds to
 * the current test's app before records are inserted. One test filters the all-calls tab through
 * the date dialog and lifts the filter through the dialog's head. The other opens a missed call
 * and checks its unread dot and the DAO's unread count.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.DoorRecordDao;
import com.ralmenix.smartcommunity.db.entities.DoorRecord;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisitorRecordTest extends Ui2TestSupport {

    /**
     * A call from the door, stored as the pushed call record is stored.
     */
    private static void called(String callTime) {
        // Defaults to an answered call, which also stores status "1", so the record starts out
        // read.
        called(callTime, "1");
    }

    /**
     * isAnswer "0" is a missed call, which the push stores as unread (status "0").
     */
    private static void called(String callTime, String isAnswer) {
        DoorRecord record = new DoorRecord();
        record.setTerminalName("东门");
        record.setIsAnswer(isAnswer);
        // Status copies isAnswer, so a missed call "0" is stored unread and an answered call "1"
        // is stored read.
        record.setStatus(isAnswer);
        record.setCallTime(callTime);
        DoorRecordDao.getInstance(MerchantApp.getInstance()).insertRecord(record);
    }

    @Test
    public void pickingADateListsOnlyThatDaysCalls() throws Exception {
        ownRoom("13977770201");
        // the DAO keeps the app it was first made for
        ReflectionHelpers.setStaticField(DoorRecordDao.class, "instance", null);
        // The pattern matches the callTime strings, so a call stored as today + " 09:30" falls on
        // the day the dialog picks, and the tab's date label equals this string.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // One call on a fixed past day and one today: the date filter has to drop the first and
        // keep the second.
        called("2020/01/02 08:00");
        called(today + " 09:30");

        VisitorRecordActivity_ screen = Robolectric.buildActivity(VisitorRecordActivity_.class).setup().get();
        screen.findViewById(R.id.ll_date).performClick();
        // the date dialog opens on today; confirming picks that day
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();

        assertEquals(today, ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(Collections.singletonList(today + " 09:30"), allTab(screen));

        // the dialog's head "全部日期" lifts the date again
        screen.findViewById(R.id.ll_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_head).performClick();
        // With the date lifted, both calls come back with the newer one first, so today's call
        // precedes the 2020 one.
        assertEquals(Arrays.asList(today + " 09:30", "2020/01/02 08:00"), allTab(screen));
    }

    @Test
    public void tappingAMissedCallMarksItRead() throws Exception {
        ownRoom("13977770202");
        ReflectionHelpers.setStaticField(DoorRecordDao.class, "instance", null);
        called("2024/05/01 08:30", "0");

        AllRecordFragment page = allTabPage(Robolectric.buildActivity(VisitorRecordActivity_.class).setup().get());
        // Asking the adapter for the row directly lets the dot be checked without laying out the
        // list.
        View row = page.adapter.getView(0, null, page.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_dot).getVisibility());
        // the row under the list's pull header
        page.listView.performItemClick(row, 1, 0);
        // The row is rebuilt from the adapter so that it reflects the record's state after the
        // click.
        assertEquals(View.INVISIBLE, page.adapter.getView(0, null, page.listView).findViewById(R.id.iv_dot).getVisibility());
        // A zero unread count shows that the read mark reached the database as well as the row.
        assertEquals(0, DoorRecordDao.getInstance(MerchantApp.getInstance()).countUnread());
    }

    /**
     * Finds the all-calls tab among the activity's fragments by its type, and fails the test with
     * an AssertionError when no such fragment is attached.
     */
    private static AllRecordFragment allTabPage(VisitorRecordActivity screen) {
        for (Fragment page : screen.getFragmentManager().getFragments()) {
            if (page instanceof AllRecordFragment) {
                return (AllRecordFragment) page;
            }
        }
        throw new AssertionError("no all-calls tab");
    }

    /**
     * The call times the all-calls tab lists, newest first.
     */
    private static List<String> allTab(VisitorRecordActivity screen) {
        List<String> shown = new ArrayList<>();
        for (DoorRecord record : allTabPage(screen).records) {
            shown.add(record.getCallTime());
        }
        return shown;
    }
}
