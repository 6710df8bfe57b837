/*
 * Upper-cases the device-ID field of AddFamilyMachineActivity after each edit, sharing lastInput
 * and fromScan with the activity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.text.Editable;
import android.text.TextWatcher;

class DeviceIdUpperCaseWatcher implements TextWatcher {
    final AddFamilyMachineActivity activity;

    DeviceIdUpperCaseWatcher(AddFamilyMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: typing b after AB gives ABb. ABB differs from lastInput, so it is stored and
        // written back; the nested call then sees ABB equal to lastInput and stops. No rewrite is
        // done once fromScan is set.
        if (editable.length() > 0 && !activity.fromScan && !activity.lastInput.equals(editable.toString().toUpperCase())) {
            activity.lastInput = editable.toString().toUpperCase();
            activity.deviceIdEdit.setText(activity.lastInput);
            activity.deviceIdEdit.setSelection(activity.lastInput.length());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
