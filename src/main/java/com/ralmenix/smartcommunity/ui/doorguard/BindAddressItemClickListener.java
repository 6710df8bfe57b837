/*
 * Handles a tap in the bound-address list. The tapped entry from activity.addressList becomes the
 * activity's current area: its serial, name, phone and long-time-face flag are copied over, its
 * name is shown in the drop-down, and displayDoorguard2 redraws for it.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

/**
 * 选择地址
 */
class BindAddressItemClickListener implements AdapterView.OnItemClickListener {

    final DoorGuardActivity activity;

    BindAddressItemClickListener(DoorGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QueryBindAddress.QueryBindAddressInfoListUnit unit = activity.addressList.get(position);
        // A null entry leaves the previous area selection untouched.
        if (unit == null) {
            return;
        }
        activity.areaSerial = unit.getAreaSerial();
        activity.areaName = unit.getAreaName();
        activity.areaPhone = unit.getAreaPhone();
        activity.longTimeFaceEnabled = activity.isLongTimeFace(unit);
        activity.addressDropDown.setText(activity.areaName);
        activity.displayDoorguard2();
    }
}
