/*
 * Refreshes the room-info member list when run for the activity's RoomContactObserver. If
 * memberAdapter has not been created yet, the change is only logged.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.util.DebugLog;

class MemberObserverRunnable implements Runnable {
    final ChatRoomInfoActivity.RoomContactObserver observer;
    MemberObserverRunnable(ChatRoomInfoActivity.RoomContactObserver o) {
        observer = o;
    }
    public void run() {
        DebugLog.debug(ChatRoomInfoActivity.TAG, "MemberObserver.onChange run");
        if (observer.activity.memberAdapter != null) {
            observer.activity.memberAdapter.refresh();
        }
    }
}
