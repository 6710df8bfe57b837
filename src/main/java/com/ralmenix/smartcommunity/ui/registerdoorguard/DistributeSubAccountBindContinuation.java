/*
 * Interprets the server's reply to assigning the applicant a house as a sub-account. A non-ok
 * reply is rethrown as a ResponseException with the server's reason. For an ok reply, the code
 * picks a toast and sometimes a new stored status for the message through BindTalkbackController.
 * Codes 0 and 1 store status 1, and codes 3 to 5 store status 2. Code 2 and unknown codes only
 * toast or log and leave the status untouched.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.model.bean.DistributeSubAccountHouseUnit;
import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.ArrayList;
import java.util.List;

class DistributeSubAccountBindContinuation implements Continuation<DistributeSubAccountHouseUnit, Void> {
    final BindDealActivity activity;
    /**
     * Addresses supplied by the creator. Only index 0 is read, in case 0, so the array must hold
     * at least one entry whenever the server answers 0.
     */
    final String[] addresses;

    DistributeSubAccountBindContinuation(BindDealActivity activity, String[] addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public Void then(Task<DistributeSubAccountHouseUnit> task) throws Exception {
        DistributeSubAccountHouseUnit tmp = task.getResult();

        if (tmp.ok()) {
		    switch (tmp.getCodeInt()) {
			    case 0:
				    //成功
				    DebugLog.debug(activity.TAG, "成功");
				    List<QueryDistributeRoomsUnit.BindRooms> list = new ArrayList<>();
				    QueryDistributeRoomsUnit.BindRooms room = new QueryDistributeRoomsUnit.BindRooms();
				    room.setHouseholdAddress(addresses[0]);
				    list.add(room);
					BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 1);
				    break;
			    case 1:
				    //该用户已关联住房，请勿重复操作
				    Toast.makeText(activity.mContext, "该用户已关联住房，请勿重复操作", Toast.LENGTH_LONG).show();
					BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 1);
				    break;
			    // Full quota: a toast only. The stored message status is left as it was.
			    case 2:
				    //分号满额，请删除后重试
				    Toast.makeText(activity.mContext, "分号满额，请删除后重试", Toast.LENGTH_LONG).show();
				    break;
			    case 3:
				    //分号已过期
				    Toast.makeText(activity.mContext, "分号申请已过期", Toast.LENGTH_LONG).show();
				    BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 2);
				    break;
			    case 4:
				    //无权限处理申请
				    Toast.makeText(activity.mContext, "暂无权限处理该申请", Toast.LENGTH_LONG).show();
				    BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 2);
				    break;
			    case 5:
				    //正在关联住房
				    Toast.makeText(activity.mContext, "正在关联住房", Toast.LENGTH_LONG).show();
				    BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 2);
				    break;
			    // An unrecognised code only toasts and does not touch the message status.
			    default:
				    //错误码无法识别
				    Toast.makeText(activity.mContext, "code无法识别", Toast.LENGTH_LONG).show();
				    break;
		    }
        } else {
            //失败
            throw new ResponseException(tmp.getReason());
        }
        return null;
    }
}
