/*
 * Confirm button handler for the scanner. When forBindTitle is false, it logs a statistics event,
 * adds the switch mode, both flags, the household serial and an empty scan result to the scanner's
 * own intent, returns that with RESULT_OK and finishes. When forBindTitle is true, it instead
 * opens IntelligentDeviceAddActivity for the same household serial with empty trailing values,
 * leaving the scanner open.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.ui.intelligentdevice.IntelligentDeviceAddActivity;

class ScanConfirmClickListener
    implements View.OnClickListener
{

    final ScanerActivity scanner;

    ScanConfirmClickListener(ScanerActivity scanner) {
        this.scanner = scanner;
    }

    public void onClick(View view) {
        if (!scanner.forBindTitle)
        {
            BaiduStatManager.getInstance().onEventTriggered("click13", "【手机号】关联住按房点击数");
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_switch", scanner.switchMode);
            bundle.putBoolean("intent_key_scan_for_cloud_intercom", scanner.scanForCloudIntercom);
            bundle.putBoolean("intent_key_for_bind_title", scanner.forBindTitle);
            bundle.putString("householdSerial", scanner.getIntent().getStringExtra("householdSerial"));
            bundle.putString("scan_reuslt", "");
            scanner.setResult(Activity.RESULT_OK, scanner.getIntent().putExtras(bundle));
            scanner.finish();
        } else
        {
            IntelligentDeviceAddActivity.start(scanner, scanner.getIntent().getStringExtra("householdSerial"), false, "", "");
        }
    }
}
