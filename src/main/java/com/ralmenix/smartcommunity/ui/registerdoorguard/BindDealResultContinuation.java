/*
 * Handles the server's reply to refusing a sub-account application on the bind-deal screen. A
 * reply that is not ok becomes a ResponseException carrying the server's reason, so the chain is
 * faulted for later continuations. For an ok reply the code picks the outcome. Code 0 shows a
 * success tip and stores status 0 for the message. Codes 1 and 2 toast and store status 2. Any
 * other code changes nothing locally. The message detail is refreshed after every ok reply.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.text.TextUtils;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class BindDealResultContinuation implements Continuation<ResponseJson, Void> {
    final BindDealActivity activity;

    BindDealResultContinuation(BindDealActivity activity) {
        this.activity = activity;
    }


    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson json = task.getResult();

        if (json.ok()) {
            //处理完成！
            switch (json.getCodeInt()) {
                case 0:
                    //已拒绝该账号成为分号
                    DebugLog.debug(activity.TAG, "成功");
                    // Builds the tip line by line. For account A and address X it reads
                    // "已拒绝\nA成为\nX\n的分号". With an empty or null address it reads "已拒绝\nA成为\n您的分号".
                    StringBuilder sb = new StringBuilder();
                    sb.append("已拒绝").append('\n');
                    sb.append(activity.applyMessage.getApplyAccount()).append("成为").append('\n');
                    String address = activity.applyMessage.getHouseholdAddress();
                    if (TextUtils.isEmpty(address)) {
                        sb.append("您的");
                    } else {
                        sb.append(address).append('\n').append("的");
                    }
                    sb.append("分号");
                    String str = sb.toString();
                    TipsToast.showIconLong(activity.mContext, str, R.drawable.tips_success);
                    BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 0);
                    break;
                case 1:
                    //暂无权限处理该申请
                    Toast.makeText(activity.mContext, "暂无权限处理该申请", Toast.LENGTH_LONG).show();
                    BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 2);
                    break;
                case 2:
                    //分号申请已过期
                    Toast.makeText(activity.mContext, "分号申请已过期", Toast.LENGTH_LONG).show();
                    BindTalkbackController.updateMessageStatus(activity.mContext, activity.applyId, activity.applyMessage, 2);
                    break;
            }

            // Runs for every ok reply, unlisted codes included, after any status update above.
            activity.showMessageDetail();
        } else {
            throw new ResponseException(json.getReason());
        }

        return null;
    }
}
