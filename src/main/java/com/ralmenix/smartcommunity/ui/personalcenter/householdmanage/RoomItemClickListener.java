/*
 * Room-list click handler. It copies the tapped room's household serial and address into the
 * activity, shows a loading indicator and starts loadSubAccounts for that household.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.model.bean.MyRoom;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityActivity activity;

    RoomItemClickListener(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes the activity's rooms list directly, and a null entry skips the load
        // entirely.
        MyRoom myRoom = this.activity.rooms.get(i);
        if (myRoom != null) {
            this.activity.householdSerial = myRoom.getHouseholdSerial();
            // This address later prefixes the member-limit alert text.
            this.activity.pendingAreaSerial = myRoom.getHouseholdAddress();
            this.activity.showProgress("数据加载中，请稍候......");
            this.activity.loadSubAccounts();
        }
    }
}
