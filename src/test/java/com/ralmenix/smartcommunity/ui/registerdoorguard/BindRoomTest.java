/*
 * Exercises three ways into binding a room: scanning a room code from the community screen,
 * choosing self-binding there, and an owner scanning a room's QR code from house management and
 * confirming by SMS. The scanner is never run. Each test feeds the scan result back with
 * receiveResult, then builds whatever screen was started next from the captured intent. bound asks
 * the server's bind list, so a room counts as bound only once the server has it.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.iss.vdoorservice.service.MainService;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.ui.personalcenter.BindAddressActivity_;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.personalcenter.housemanage.CloudIntercomActivity_;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindRoomTest extends Ui2TestSupport {

    /**
     * Walks both levels of the bind-address reply, areas and then their rooms, and returns true on
     * the first room whose household serial matches; an empty reply gives false.
     */
    private boolean bound(String serial) throws Exception {
        for (QueryBindAddress.QueryBindAddressInfoListUnit area : await(uums.queryBindAddress()).getList()) {
            for (QueryBindAddress.QueryBindAddressRoomListUnit unit : area.getList()) {
                if (serial.equals(unit.getHouseholdSerial())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void scannedRoomCodeBindsTheRoom() throws Exception {
        String phone = "13944440003";
        signIn(phone);
        // A 17-character room serial followed by the 6-digit house password, as the room QR code.
        JsonObject room = server.store().addRoom("A001", "01", "01", "000000103", "业主", phone);
        String serial = room.get("householdSerial").getAsString();
        MerchantApp app = MerchantApp.getInstance();
        // the door platform's address, as MainService keeps it after login
        PreferenceUtil.putString(app, "outerTalkbackSystemUrl", ServerConfigDAO.getInstance(app).queryValue("outerTalkbackSystemUrl"));
        // 我的小区 → 添加 → 扫码开通: the scanner hands the code back
        BindAddressActivity_ mine = Robolectric.buildActivity(BindAddressActivity_.class).setup().get();
        mine.findViewById(R.id.ib_two).performClick();
        // Each next screen is built from the intent the previous one started, so any extras it set
        // travel along.
        OpenMethodActivity_ method = Robolectric.buildActivity(OpenMethodActivity_.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        method.findViewById(R.id.rl_scan).performClick();
        // The scan result is handed back as if the scanner had returned it: the room serial
        // directly followed by its house password.
        shadowOf(method).receiveResult(shadowOf(method).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("scan_reuslt", serial + room.get("housePassword").getAsString()));
        ScanBindActivity_ activity = Robolectric.buildActivity(ScanBindActivity_.class, shadowOf(method).getNextStartedActivity()).setup().get();
        // The poll ends when the scan screen shows the same address that the store holds for the
        // room.
        waitUntil("the room address", () -> room.get("householdAddress").getAsString()
                .equals(activity.houseAddr.getText().toString()));

        activity.findViewById(R.id.btn_one).performClick();
        waitUntil("the room among the bound rooms", () -> bound(serial));
        // bound, the door service is started with the room's dedicated number
        Intent[] door = new Intent[1];
        // Started services are taken off the shadow one at a time, so any services started earlier
        // are skipped until MainService appears; the one-slot array lets the lambda keep the
        // match.
        waitUntil("the door service started", () -> {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && MainService.class.getName().equals(started.getComponent().getClassName())) {
                door[0] = started;
            }
            return door[0] != null;
        });
        assertFalse(door[0].getStringExtra("dedicatedNumber").isEmpty());
    }

    @Test
    public void bindingByHimselfOpensTheBindingScreen() throws Exception {
        signIn("13977770101");
        // 我的小区 → 添加 → 自主绑定
        BindAddressActivity_ mine = Robolectric.buildActivity(BindAddressActivity_.class).setup().get();
        mine.findViewById(R.id.ib_two).performClick();
        OpenMethodActivity_ method = Robolectric.buildActivity(OpenMethodActivity_.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        method.findViewById(R.id.rl_self).performClick();
        Intent self = shadowOf(method).getNextStartedActivity();
        // Self-binding is expected to open BindTalkbackActivity_, and that screen must stay open
        // after setup rather than closing itself at once.
        assertEquals(BindTalkbackActivity_.class.getName(), self.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(BindTalkbackActivity_.class, self).setup().get().isFinishing());
    }

    @Test
    public void ownerScanningTheRoomQrCodeBindsItBySmsCode() throws Exception {
        String phone = "13944440005";
        signIn(phone);
        JsonObject room = server.store().addRoom("A001", "01", "01", "000000105", "业主", phone);
        // In the house management the owner scans the room's QR code; the scanner hands it back.
        CloudIntercomActivity_ rooms = Robolectric.buildActivity(CloudIntercomActivity_.class).setup().get();
        rooms.findViewById(R.id.ll_bindby_scan_).performClick();
        shadowOf(rooms).receiveResult(shadowOf(rooms).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("scan_reuslt", room.get("qrcCode").getAsString()));
        Intent[] bind = new Intent[1];
        // The house screen may start other screens first, so started activities are drained until
        // the owner's binding form shows up.
        waitUntil("the owner's binding form", () -> {
            Intent next = shadowOf(rooms).getNextStartedActivity();
            if (next != null && ScanOwnerBindActivity_.class.getName().equals(next.getComponent().getClassName())) {
                bind[0] = next;
            }
            return bind[0] != null;
        });
        ScanOwnerBindActivity_ form = Robolectric.buildActivity(ScanOwnerBindActivity_.class, bind[0]).setup().get();
        form.etPhone.setText(phone);
        form.etName.setText("业主");
        // After the code is requested, the picture code has to be entered before the store holds
        // an SMS code to read back.
        form.findViewById(R.id.btn_get_verify_code_num).performClick();
        enterPictureCode(phone);
        form.etVerifyCode.setText(server.store().smsCode(phone));
        form.findViewById(R.id.btn_ok).performClick();
        // The binding counts as done only once the server's bind list includes the scanned room.
        waitUntil("the room among the bound rooms", () -> bound(room.get("householdSerial").getAsString()));
    }
}
