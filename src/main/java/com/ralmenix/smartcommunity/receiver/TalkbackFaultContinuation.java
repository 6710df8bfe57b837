/*
 * A Bolts continuation that still answers a talkback data request when the preceding task failed.
 * It broadcasts the IM_DATA_RESULT intent with the caller number, a fallback nickname, an empty
 * logo URL and this app's package name. The nickname starts as the literal unknown text and is
 * replaced by the property name of the room found for roomId, when one exists. A task that did not
 * fault produces no broadcast here.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.Context;
import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.util.DebugLog;

class TalkbackFaultContinuation implements Continuation<Void, Void> {

    final TalkbackReceiver receiver;
    final String roomId;
    final String number;
    final Context context;

    TalkbackFaultContinuation(TalkbackReceiver receiver, String roomId, String number, Context context) {
        this.receiver = receiver;
        this.roomId = roomId;
        this.number = number;
        this.context = context;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        // Only faulted tasks broadcast; null is returned either way, so the resulting task
        // completes with a Void result.
        if (task.isFaulted()) {
            DebugLog.debug("TalkbackReceiver", "查询失败，返回默认值");
            String nickName = "未知";
            MyRoom room = VdoorManager.findRoomByServiceAccount(roomId);
            if (room != null) {
                nickName = room.getPropertyName();
            }
            Intent intent = new Intent("com.ralmenix.talkback.action.IM_DATA_RESULT");
            intent.putExtra("number", number);
            intent.putExtra("nickName", nickName);
            // On failure there is no image path, so logoUrl is sent as an empty string and the key
            // is always present in the broadcast.
            intent.putExtra("logoUrl", "");
            intent.putExtra("package", context.getPackageName());
            context.sendBroadcast(intent);
        }
        return null;
    }
}
