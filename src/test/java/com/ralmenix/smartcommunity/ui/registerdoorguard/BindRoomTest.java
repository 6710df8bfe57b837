package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindRoomTest extends Ui2TestSupport {

    @Test
    public void scannedRoomCodeBindsTheRoom() throws Exception {
        String phone = "13944440003";
        signIn(phone);
        // A 17-character room serial followed by the 6-digit house password, as the room QR code.
        JsonObject room = server.store().addRoom("A001", "01", "01", "000000103", "业主", phone);
        String serial = room.get("householdSerial").getAsString();
        Intent intent = new Intent(MerchantApp.getInstance(), ScanBindActivity_.class)
                .putExtra("scan_reuslt", serial + room.get("housePassword").getAsString());
        ScanBindActivity_ activity = Robolectric.buildActivity(ScanBindActivity_.class, intent).setup().get();
        waitUntil("the room address", () -> room.get("householdAddress").getAsString()
                .equals(activity.houseAddr.getText().toString()));

        activity.findViewById(R.id.btn_one).performClick();
        waitUntil("the room among the bound rooms", () -> {
            for (QueryBindAddress.QueryBindAddressInfoListUnit area : await(uums.queryBindAddress()).getList()) {
                for (QueryBindAddress.QueryBindAddressRoomListUnit unit : area.getList()) {
                    if (serial.equals(unit.getHouseholdSerial())) {
                        return true;
                    }
                }
            }
            return false;
        });
    }
}
