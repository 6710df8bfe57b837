/*
 * Runnable that applies a loaded device list to the device list screen. It switches between the
 * empty-state layout and the drop list plus list, and records whether the add icon should show. It
 * then fills the drop list, with a click listener that forwards each pick to the presenter.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.view.View;

import java.util.List;

class DeviceListUpdater implements Runnable {
    final IntelligentDeviceActivity activity;

    final List devices;

    DeviceListUpdater(IntelligentDeviceActivity listActivity, List devices)
    {
        this.activity = listActivity;
        this.devices = devices;
    }
    @Override
    public void run()
    {
        // A null list falls through to the else branch, so only a non-null list with no entries
        // shows the empty layout and hides the add icon.
        if ((this.devices != null) && (this.devices.size() < 1)) {
            this.activity.noPowerDeviceLayout.setVisibility(View.VISIBLE);
            this.activity.majorHouseDropList.setVisibility(View.GONE);
            this.activity.deviceList.setVisibility(View.GONE);
            activity.showAddIcon=false;
        }else{
            this.activity.noPowerDeviceLayout.setVisibility(View.GONE);
            this.activity.majorHouseDropList.setVisibility(View.VISIBLE);
            this.activity.deviceList.setVisibility(View.VISIBLE);
            activity.showAddIcon=true;
        }
        // Runs after showAddIcon has been assigned in either branch, so it reads the value just
        // set.
        activity.getMenuIconRes();
        activity.majorHouseDropList.setItems(devices, new ItemClickListener(DeviceListUpdater.this));
    }
}
