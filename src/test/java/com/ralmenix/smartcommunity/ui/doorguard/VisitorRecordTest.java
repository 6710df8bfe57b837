package com.ralmenix.smartcommunity.ui.doorguard;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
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
        DoorRecord record = new DoorRecord();
        record.setTerminalName("东门");
        record.setIsAnswer("1");
        record.setStatus("1");
        record.setCallTime(callTime);
        DoorRecordDao.getInstance(MerchantApp.getInstance()).insertRecord(record);
    }

    @Test
    public void pickingADateListsOnlyThatDaysCalls() throws Exception {
        ownRoom("13977770201");
        // the DAO keeps the app it was first made for
        ReflectionHelpers.setStaticField(DoorRecordDao.class, "instance", null);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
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
        assertEquals(Arrays.asList(today + " 09:30", "2020/01/02 08:00"), allTab(screen));
    }

    /**
     * The call times the all-calls tab lists, newest first.
     */
    private static List<String> allTab(VisitorRecordActivity screen) {
        List<String> shown = new ArrayList<>();
        for (Fragment page : screen.getFragmentManager().getFragments()) {
            if (page instanceof AllRecordFragment) {
                for (DoorRecord record : ((AllRecordFragment) page).records) {
                    shown.add(record.getCallTime());
                }
            }
        }
        return shown;
    }
}
