/*
 * Handles the reply to a manual room-binding request from PhoneOwnerBindTalkbackActivity. On an ok
 * reply it joins the succeeded and failed room names into two newline-separated strings and
 * finishes the activity. It then passes the result code, the activity's hint views and both
 * strings to BindTalkbackController.handleOwnerBindCode. A reply that is not ok throws
 * ResponseException.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.uums.response.BindRoomsManualResponse;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.List;

class BindRoomsContinuation implements Continuation<BindRoomsManualResponse, Void> {
    final PhoneOwnerBindTalkbackActivity activity;

    BindRoomsContinuation(
            PhoneOwnerBindTalkbackActivity phoneOwnerBindTalkbackActivity) {
        this.activity = phoneOwnerBindTalkbackActivity;
    }

    @Override // bolts.Continuation
    public Void then(Task<BindRoomsManualResponse> task) throws Exception {
        BindRoomsManualResponse result = task.getResult();
        if (result.ok()) {
            List<String> successRooms = result.getSuccessRooms();
            StringBuilder sb = new StringBuilder();
            // A null or empty list leaves the string empty; each room is followed by a newline, so
            // ["1-101","1-102"] gives "1-101\n1-102\n", trailing newline included.
            if (successRooms != null && !successRooms.isEmpty()) {
                for (String room : successRooms) {
                    sb.append(room);
                    sb.append("\n");
                }
            }
            List<String> failRooms = result.getFailRooms();
            StringBuilder sb2 = new StringBuilder();
            if (failRooms != null && !failRooms.isEmpty()) {
                for (String failRoom : failRooms) {
                    sb2.append(failRoom);
                    sb2.append("\n");
                }
            }
            // finish() is called before handleOwnerBindCode, yet the same activity is still passed
            // to it as the first argument.
            this.activity.finish();
            BindTalkbackController.handleOwnerBindCode(this.activity, result.getCodeInt(), this.activity.hintLayout, this.activity.hintIcon, this.activity.hintView, sb.toString(), sb2.toString());
            return null;
        }
        throw new ResponseException(result.getReason());
    }
}
