/*
 * Interprets the server's reply to a manual room-bind request, mapping its result code to either a
 * finished bind or a warning on the bind screen.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.uums.response.BindRoomsManualResponse;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class BindResultContinuation implements Continuation<BindRoomsManualResponse, Void> {
    final BindTalkbackActivity activity;

    BindResultContinuation(BindTalkbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<BindRoomsManualResponse> task) throws Exception {
        BindRoomsManualResponse response = task.getResult();
        DebugLog.error(activity.TAG, "rsp = " + response);
        // A null response ends the step quietly. A not-ok one throws, so the task faults and later
        // continueWith steps see the error.
        if (response == null) return null;
        if (!response.ok()) {
            throw new ResponseException(response.getReason());
        }
        // Codes are matched by value, not by case order: 0 is success, 1 and 3 both mean no new
        // room to link, 2 a wrong code, 4 the room's device limit, 5 linking in progress, and
        // anything else is unknown.
        switch (response.getCodeInt()) {
            case 0:// 绑定成功
                DebugLog.verbose(activity.TAG, "绑定成功");
                activity.codeSentTime = 0L;
                // Clearing the timer state in memory and in preferences stops afterViews from
                // restoring a countdown after a successful bind.
                PreferenceUtil.putString(activity, "bind_time", "0");
                TipsToast.showAccountTips(activity.mContext, R.layout.toast_relation_succeed);
                // Success leaves this screen through the startup controller instead of returning
                // to a caller.
                StartupController.getInstance().logoutToHome(activity);
                break;
            case 1:
                DebugLog.verbose(activity.TAG, "暂无可关联的新住房");
                activity.showWarning("暂无可关联的新住房");
                break;
            case 3:
                DebugLog.verbose(activity.TAG, "暂时没有可关联的新住房！");
                activity.showWarning("暂时没有可关联的新住房！");
                break;
            case 2:
                DebugLog.verbose(activity.TAG, "验证码错误");
                activity.showWarning("验证码错误");
                break;
            case 5:
                DebugLog.verbose(activity.TAG, "正在关联住房");
                activity.showWarning("正在关联住房");
                break;
            case 4:
                DebugLog.verbose(activity.TAG, "房间家庭机数量达到上限，无法开通");
                activity.showWarning("房间家庭机数量达到上限，无法开通");
                break;
            default:
                DebugLog.verbose(activity.TAG, "未知错误");
                activity.showWarning("未知错误");
        }
        return null;
    }
}
