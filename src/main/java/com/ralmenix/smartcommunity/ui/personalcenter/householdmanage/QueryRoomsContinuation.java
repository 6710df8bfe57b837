/*
 * Handles the reply to the distributed-rooms query for SelectHouseActivity. On code 0 it stores
 * the reply and rebuilds the room list. Codes 1 to 3, and any other code, each show a toast
 * explaining why no list is shown. These cases are: no permission, the user already linked to
 * housing, an expired sub-account request, or an unexpected code.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class QueryRoomsContinuation implements Continuation<QueryDistributeRoomsUnit, Void> {
    final SelectHouseActivity activity;

    QueryRoomsContinuation(SelectHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<QueryDistributeRoomsUnit> task) throws Exception {
        QueryDistributeRoomsUnit rt = task.getResult();
        // A reply that is not ok throws ResponseException with the server's reason. This faults
        // the task, so the following continueWith step in loadRooms receives the error instead of
        // a result.
        if (rt.ok()) {
            switch (rt.getCodeInt()) {
                case 0:
                    // queryResult must be set before refreshRoomList runs, because refreshRoomList
                    // uses it in preference to locally held rooms.
                    activity.queryResult = rt;
                    activity.refreshRoomList();
                    break;
                case 1:
                    Toast.makeText(activity.mContext, "暂无权限处理该申请", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(activity.mContext, "该用户已关联住房，请勿重复操作", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(activity.mContext, "分号申请已过期", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(activity.mContext, "code返回错误", Toast.LENGTH_LONG).show();
                    break;
            }
        } else {
            throw new ResponseException(rt.getReason());
        }

        return null;
    }
}
