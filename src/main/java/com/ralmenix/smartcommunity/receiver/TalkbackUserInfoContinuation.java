/*
 * A Bolts continuation for a successful user-info lookup of a talkback caller. It checks the
 * response, chooses a nickname and broadcasts the IM_DATA_RESULT intent with the number, nickname,
 * image path and this app's package name. A response that is not ok becomes a ResponseException,
 * which faults the task that this continuation produces.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.Context;
import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;

class TalkbackUserInfoContinuation implements Continuation<ViewUserInfoResponseJson, Void> {

    final TalkbackReceiver receiver;
    final String roomId;
    final String number;
    final Context context;

    TalkbackUserInfoContinuation(TalkbackReceiver receiver, String roomId, String number, Context context) {
        this.receiver = receiver;
        this.roomId = roomId;
        this.number = number;
        this.context = context;
    }

    @Override
    public Void then(Task<ViewUserInfoResponseJson> task) throws Exception {
        ViewUserInfoResponseJson info = task.getResult();
        // Throwing here skips the broadcast and carries the server's reason as the fault of the
        // returned task.
        if (!info.ok()) {
            throw new ResponseException(info.getReason());
        }
        DebugLog.debug("TalkbackReceiver", "查询成功");
        String nickName = info.getNickName();
        // When a room matches roomId, its property name overrides the nickname from the response;
        // otherwise the response nickname is kept.
        MyRoom room = VdoorManager.findRoomByServiceAccount(roomId);
        if (room != null) {
            nickName = room.getPropertyName();
        }
        Intent intent = new Intent("com.ralmenix.talkback.action.IM_DATA_RESULT");
        intent.putExtra("number", number);
        intent.putExtra("nickName", nickName);
        // Unlike the failure path, the logo comes from the response's image path.
        intent.putExtra("logoUrl", info.getImagePath());
        intent.putExtra("package", context.getPackageName());
        context.sendBroadcast(intent);
        return null;
    }
}
