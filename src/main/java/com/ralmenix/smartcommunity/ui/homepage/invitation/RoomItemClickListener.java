/*
 * Switches InvitationActivity to the tapped room from LoginSession.myRooms: the room's flags and
 * household data are copied onto the activity, then loadVoiceOauths and showEmptyView are called
 * in that order.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.MyRoom;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final InvitationActivity activity;

    RoomItemClickListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyRoom myHome = LoginSession.myRooms.get(position);
        if (myHome != null) {
            // Comparing from the literal "1" makes a null open type or validity count as false.
            activity.voiceOpenDevice = "1".equals(myHome.getAppOpenType());
            activity.householdSerial = myHome.getHouseholdSerial();
            activity.householdAddress = myHome.getHouseholdAddress();
            activity.householdEnabled = "1".equals(myHome.getValid());
            activity.loadVoiceOauths();
            activity.showEmptyView();
        }
    }
}
