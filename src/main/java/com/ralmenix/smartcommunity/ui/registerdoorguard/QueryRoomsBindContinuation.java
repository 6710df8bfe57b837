/*
 * Handles the reply to querying the rooms an applicant can be bound to, and chooses between
 * binding directly and letting the user pick. A non-ok reply is rethrown as a ResponseException
 * with the server's reason. Codes 1 to 3 toast and store status 2 for the message, and unknown
 * codes only toast. For code 0, a direct bind happens only when there is exactly one BindRoomsInfo
 * holding exactly one room. Otherwise SelectBindRoomActivity_ opens with the query result, the
 * application message and its id, and this activity finishes.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.ArrayList;
import java.util.List;

class QueryRoomsBindContinuation implements Continuation<QueryDistributeRoomsUnit, Void> {
    final BindDealActivity activity;

    QueryRoomsBindContinuation(BindDealActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public Void then(Task<QueryDistributeRoomsUnit> task) throws Exception {
        QueryDistributeRoomsUnit json = task.getResult();
	    if (json.ok()) {
		    switch (json.getCodeInt()) {
			    //查询成功
			    case 0:
				    //判断情况
				    List<QueryDistributeRoomsUnit.BindRoomsInfo> roomsInfo = json.getBindRoomsInfo();
				    // Example: one info with one room leads to a direct bind. A null or empty info
				    // list, two infos, or one info whose room list is null, empty or holds two
				    // rooms all lead to the selection screen.
				    if (roomsInfo != null && roomsInfo.size() == 1) {
				    	//只有一套房, 直接绑定.
					    QueryDistributeRoomsUnit.BindRoomsInfo bind = roomsInfo.get(0);
						List<QueryDistributeRoomsUnit.BindRooms> list = bind.getBindRooms();
						if(list != null && list.size() == 1) {
							DebugLog.debug(activity.TAG, "只有一套房, 直接绑定了!");
							QueryDistributeRoomsUnit.BindRooms room = bind.getBindRooms().get(0);
							// Only a room whose household code equals the string "0" is submitted.
							// Any other code, null included, gets a no-permission toast and sends
							// no request.
							if ("0".equals(room.getHouseholdCode())) {
								List<QueryDistributeRoomsUnit.BindRooms> tmpList = new ArrayList<>();
								tmpList.add(room);
								// Submits a one-element room list together with the application
								// message, its id and the positive button, all taken from the
								// activity.
								BindTalkbackController.submitSubAccountApply(
										activity, activity.uumsClient, activity.applyMessage, tmpList, activity.applyId, activity.positiveButton);
							} else {
								DebugLog.debug(activity.TAG, "该房间code!=0不满足绑定要求");
								Toast.makeText(activity.mContext, "该住户没有权限分配住房", Toast.LENGTH_LONG).show();
							}
						} else {
							//有多套房, 需要选择房间.
							DebugLog.debug(activity.TAG, "有多套房, 需要选择房间");
							Intent intent = new Intent(activity.mContext, SelectBindRoomActivity_.class);
							// The whole query result is passed as an extra, so the selection
							// screen receives all infos and rooms, not a filtered subset.
							intent.putExtra("intent_key_list", json);
							intent.putExtra("intent_key_DATA", activity.applyMessage);
							intent.putExtra("_id", activity.applyId);
							activity.startActivity(intent);
							// Finishing after starting the picker means the selection screen takes
							// this screen's place in the back stack.
							activity.finish();
						}
				    } else {
					    //有多套房, 需要选择房间.
					    DebugLog.debug(activity.TAG, "有多套房, 需要选择房间");
					    Intent intent = new Intent(activity.mContext, SelectBindRoomActivity_.class);
					    intent.putExtra("intent_key_list", json);
					    intent.putExtra("intent_key_DATA", activity.applyMessage);
						intent.putExtra("_id", activity.applyId);
					    activity.startActivity(intent);
					    activity.finish();
				    }
				    break;
			    case 1:
				    //无权限
				    Toast.makeText(activity.mContext, "暂无权限处理该申请", Toast.LENGTH_LONG).show();
				    BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 2);
				    break;
			    case 2:
				    //已关联住房
				    Toast.makeText(activity.mContext, "该用户已关联住房，请勿重复操作", Toast.LENGTH_SHORT).show();
				    BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 2);
				    break;
			    case 3:
				    //分号申请已过期
				    Toast.makeText(activity.mContext, "分号申请已过期", Toast.LENGTH_SHORT).show();
					BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 2);
				    break;
			    default:
				    Toast.makeText(activity.mContext, "code返回错误", Toast.LENGTH_LONG).show();
				    break;
		    }
	    } else {
		    //其他错误
		    throw new ResponseException(json.getReason());
	    }

        return null;
    }
}
