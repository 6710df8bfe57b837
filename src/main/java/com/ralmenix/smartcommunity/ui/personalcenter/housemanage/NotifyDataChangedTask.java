/*
 * Runnable that UnbindCallback posts with runOnUiThread after removing a room; it logs the
 * remaining count and the selected position, then rebuilds the list through refreshRoomList.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import com.ralmenix.smartcommunity.util.DebugLog;

class NotifyDataChangedTask implements Runnable {
    final UnbindCallback callback;

    NotifyDataChangedTask(UnbindCallback uc) {
        callback = uc;
    }

    @Override
    public void run() {
        int len = callback.activity.roomList.size();
        DebugLog.error(callback.activity.TAG, "--- notifyDataSetChanged() ---," + len + ", " + callback.activity.selectedPosition);
        callback.activity.refreshRoomList();
    }
}
