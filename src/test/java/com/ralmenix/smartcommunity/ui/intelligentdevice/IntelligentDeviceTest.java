package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.content.Intent;
import android.widget.EditText;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntelligentDeviceTest extends Ui2TestSupport {

    @Test
    public void scannedTerminalIsAddedToTheRoom() throws Exception {
        String serial = ownRoom("13944440007");
        IntelligentDeviceActivity.needRefresh = false;
        // The scanner hands over the terminal serial and its subtype (2, a multimedia terminal).
        Intent intent = new Intent(MerchantApp.getInstance(), IntelligentDeviceAddActivity.class)
                .putExtra("householdSerial", serial).putExtra("type", true)
                .putExtra("terminalSerial", "TM0000000001").putExtra("terminalSubType", "2");
        IntelligentDeviceAddActivity add = Robolectric.buildActivity(IntelligentDeviceAddActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.tv_intelligent_device_name)).setText("客厅终端");
        add.findViewById(R.id.btn_save_intelligent_device).performClick();
        waitUntil("the terminal bound and the form closed", add::isFinishing);
        waitUntil("the device list flagged for reload", () -> IntelligentDeviceActivity.needRefresh);
    }
}
