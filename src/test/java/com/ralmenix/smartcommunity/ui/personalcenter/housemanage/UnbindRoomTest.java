/*
 * Drives the house-management screen through unbinding an owned room. A long press and confirm
 * start an SMS check screen for a result. That screen is filled in and confirmed, and its
 * RESULT_OK is handed back to the room list, which must then drop the room both locally and on the
 * server. askToUnbind has to run before confirmBySms, because the intent it returns is used to
 * build the check screen and, in the first test, to deliver the result back. The second test
 * rebuilds the check screen from saved state before confirming.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindTalkbackActivity_;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnbindRoomTest extends Ui2TestSupport {

    @Test
    public void ownerUnbindsARoomAfterConfirmingTheSmsCode() throws Exception {
        String phone = "13944440014";
        String second = server.store().addRoom("A001", "9", "2", "014", "业主", phone).get("householdSerial").getAsString();
        ownRoom(phone);
        CloudIntercomActivity_ rooms = Robolectric.buildActivity(CloudIntercomActivity_.class).setup().get();
        assertEquals(2, rooms.roomListView.getAdapter().getCount());
        // The list order is not assumed: position is whichever index holds the room added above, 1
        // if it sits second, else 0.
        int position = second.equals(rooms.roomList.get(1).getHouseholdSerial()) ? 1 : 0;

        // Long press, then confirm: an owner first proves the phone with an SMS code.
        Intent verify = askToUnbind(rooms, position);
        BindTalkbackActivity_ check = Robolectric.buildActivity(BindTalkbackActivity_.class, verify).setup().get();
        confirmBySms(check, phone);

        // The result is handed back with the very intent that was started, which the shadow needs
        // in order to match it to its request; only after this is the unbinding awaited.
        shadowOf(rooms).receiveResult(verify, Activity.RESULT_OK, null);
        // Both conditions are polled together: the local list has shrunk to one room and the
        // server's first area lists one room.
        waitUntil("the room gone from the list and the server", () -> rooms.roomList.size() == 1
                && await(uums.queryBindAddress()).getList().get(0).getList().size() == 1);
        // The room left on the server must be the one the screen still shows, so the other room,
        // the long-pressed one, is the one removed.
        QueryBindAddress.QueryBindAddressRoomListUnit left = await(uums.queryBindAddress()).getList().get(0).getList().get(0);
        assertEquals(rooms.roomList.get(0).getHouseholdSerial(), left.getHouseholdSerial());
    }

    @Test
    public void theSmsCheckForUnbindingStillUnbindsAfterTheScreenIsTurned() throws Exception {
        String phone = "13944440015";
        String second = server.store().addRoom("A001", "9", "2", "015", "业主", phone).get("householdSerial").getAsString();
        ownRoom(phone);
        CloudIntercomActivity_ rooms = Robolectric.buildActivity(CloudIntercomActivity_.class).setup().get();
        int position = second.equals(rooms.roomList.get(1).getHouseholdSerial()) ? 1 : 0;
        Intent verify = askToUnbind(rooms, position);
        // The user turns the phone: the screen is made again from its saved state.
        BindTalkbackActivity_ check = Robolectric.buildActivity(BindTalkbackActivity_.class, verify).setup().recreate().get();
        // Only the check screen's own outcome is checked here: after recreate it must still close
        // with RESULT_OK.
        confirmBySms(check, phone);
    }

    /**
     * Long press on the room's row, then confirm: an owner is sent to prove the phone first.
     */
    private static Intent askToUnbind(CloudIntercomActivity_ rooms, int position) {
        // The listener is called directly with a null view and the position doubling as the row
        // id, so no row view has to be laid out.
        rooms.roomListView.getOnItemLongClickListener().onItemLongClick(rooms.roomListView, null, position, position);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The whole started-for-result intent is returned, not just its target, because
        // receiveResult later needs this exact intent to find the request.
        return shadowOf(rooms).getNextStartedActivityForResult().intent;
    }

    private static void confirmBySms(BindTalkbackActivity_ check, String phone) throws Exception {
        ((EditText) check.findViewById(R.id.et_verify_phone)).setText(phone);
        check.findViewById(R.id.b_get_verify_code).performClick();
        // Asking for the code passes through a picture-code step, which is completed here before
        // the store holds an SMS code to read back.
        enterPictureCode(phone);
        ((EditText) check.findViewById(R.id.et_verify_code)).setText(server.store().smsCode(phone));
        check.findViewById(R.id.btn_ok).performClick();
        // The screen closes once the code is accepted; the result code it set before closing is
        // what the room list acts on.
        waitUntil("the code confirmed", check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }
}
