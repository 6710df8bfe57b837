/*
 * When a room row is clicked, stores that room's household serial and address on the activity and
 * then asks the activity to query the phones for that room.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.model.bean.MyRoom;

class AlternativePhoneItemClickListener
        implements AdapterView.OnItemClickListener {
    final AlternativePhoneActivity activity;

    AlternativePhoneItemClickListener(AlternativePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the activity's rooms list directly, so that list must line
        // up with the rows shown; a null entry is ignored.
        MyRoom room = this.activity.rooms.get(position);
        if (room != null) {
            this.activity.householdSerial = room.getHouseholdSerial();
            this.activity.householdAddress = room.getHouseholdAddress();
            this.activity.queryPhones();
        }
    }
}
