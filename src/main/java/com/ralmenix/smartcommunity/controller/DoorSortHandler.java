/*
 * Handler that turns queued messages into door-sort uploads. For what codes 0 and 1 it casts
 * message.obj to a DoorGroupSortBean and passes it to the controller's uploadDoorSort.
 */
package com.ralmenix.smartcommunity.controller;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.model.bean.DoorGroupSortBean;
import com.ralmenix.smartcommunity.util.DebugLog;

class DoorSortHandler extends Handler {
    final DoorGroupSortController controller;

    DoorSortHandler(DoorGroupSortController doorGroupSortController) {
        this.controller = doorGroupSortController;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            // Both codes take the same path, and any other code goes straight to the base Handler.
            case 0:
            case 1:
                DebugLog.verbose(this.controller.tag, "上传门口机排序数据");
                DoorGroupSortBean doorGroupSortBean = (DoorGroupSortBean) message.obj;
                this.controller.uploadDoorSort(doorGroupSortBean);
                break;
        }
        super.handleMessage(message);
    }
}
