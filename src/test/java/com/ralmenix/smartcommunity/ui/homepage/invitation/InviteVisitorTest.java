/*
 * Tests the owner's visitor invitations. One test sends an invitation through the screens, then
 * checks the server's reply and the invitations list. The others feed dates to the start-time
 * picker and check the text it writes to startTimeTv. Each test first binds a room with
 * ownerLogsIn; the invitation form gets that room's household serial back as the picked house.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.ui.homepage.OwnerTestSupport;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class InviteVisitorTest extends OwnerTestSupport {

    @Test
    public void ownerInvitesAVisitorAndGetsTheOpenPasswordToShare() throws Exception {
        ownerLogsIn("13944440002");
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The household serial of the room ownerLogsIn bound, returned to the form as the house
        // the visitor goes to.
        String serial = LoginSession.myRooms.get(0).getHouseholdSerial();
        // The owner opens the invitations from the home page and starts a new one.
        InvitationActivity invitations = tapHomeService("邀请访客", InvitationActivity_.class);
        invitations.findViewById(R.id.btn_invite).performClick();
        // Built from the intent the invite button started, so the form gets the extras that screen
        // passed.
        InvitationVisitorActivity activity = Robolectric.buildActivity(InvitationVisitorActivity_.class,
                shadowOf(invitations).getNextStartedActivity()).setup().get();
        // The room to visit comes back from the house picker (SelectHouseActivity, result 1).
        activity.findViewById(R.id.invitation_visitor_num_tv).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1,
                new Intent().putExtra("householdSerial", serial).putExtra("address", "3栋2单元"));
        ((EditText) activity.findViewById(R.id.visitor_name_edt)).setText("张三");
        ((EditText) activity.findViewById(R.id.visitor_phone_edt)).setText("13944449999");
        activity.findViewById(R.id.send_invitation_btn).performClick();

        // The server's answer carries the invitation text with the door password to share.
        assertTrue(LoginTest.waitFor(() -> activity.graphicsCode != null));
        assertTrue(activity.graphicsCode.contains("张三"));
        assertTrue(activity.graphicsCode.contains("开门密码"));

        // Opened again, the invitations list shows the room's invitation.
        ListView list = tapHomeService("邀请访客", InvitationActivity_.class).listView;
        // Exactly one row: the room has only the invitation sent above.
        assertTrue(LoginTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三 13944449999", ((TextView) row.findViewById(R.id.tv_visitor_phone)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_invite).getVisibility());
    }

    @Test
    public void ownerMovesTheVisitStartBackToAnEarlierDayThatIsNotPast() throws Exception {
        ownerLogsIn("13944440003");
        // Built with no intent, as only its start-time text is used.
        InvitationVisitorActivity activity = Robolectric.buildActivity(InvitationVisitorActivity_.class).setup().get();
        // The start picker first gets the day after tomorrow, then tomorrow.
        Calendar day = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the month is passed plus one; the second pick, one day
        // earlier, is tomorrow and must replace the first.
        day.add(Calendar.DAY_OF_MONTH, 2);
        new VisitorDateSetListener(activity, R.id.startTime_tv).onDateSelected(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, -1);
        new VisitorDateSetListener(activity, R.id.startTime_tv).onDateSelected(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), activity.startTimeTv.getText().toString());
    }

    @Test
    public void theStartDayStaysOrEndsTheMonthWhenTheMonthOrYearIsTurned() throws Exception {
        ownerLogsIn("13944440014");
        InvitationVisitorActivity activity = Robolectric.buildActivity(InvitationVisitorActivity_.class).setup().get();
        // Month wheel item 3 gives April and keeps day 15: 2031-03-15 becomes 2031-04-15.
        assertEquals("2031-04-15", turn(activity, 2031, 3, 15, R.id.month, 3));
        // 31 March moved to April, which has 30 days, ends on 2031-04-30.
        assertEquals("2031-04-30", turn(activity, 2031, 3, 31, R.id.month, 3));
        // The year wheel's item is the year minus 1900; 29 February 2032 moved to 2033, not a leap
        // year, ends on the 28th.
        assertEquals("2033-02-28", turn(activity, 2032, 2, 29, R.id.year, 2033 - 1900));
    }

    /** opens the start picker on the date, turns one wheel to the item and confirms */
    private static String turn(InvitationVisitorActivity activity, int year, int month, int day, int wheel, int item) {
        // The picker opens on the year, month and day given, with a listener that writes the
        // confirmed date into startTimeTv.
        Dialog picker = DialogMaker.showDatePicker(activity, new VisitorDateSetListener(activity, R.id.startTime_tv), year, month, day);
        ((WheelView) picker.findViewById(wheel)).setCurrentItem(item);
        // tv_finish confirms the wheels' current items, after which the start-time text is read
        // back.
        picker.findViewById(R.id.tv_finish).performClick();
        return activity.startTimeTv.getText().toString();
    }
}
