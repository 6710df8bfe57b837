/*
 * Bolts continuation for a username update request, holding the activity, the new name and the
 * UserInfo that was sent. A faulted task, or a response whose ok() is false, shows a failure
 * toast. On success it shows a success toast, writes the new name into the edit field, updates the
 * local user info, posts the user session on the EventBus and finishes the activity. It always
 * returns null.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.post.UserInfo;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class ChangeUsernameUpdateCallback implements Continuation<ResponseJson,Void>{
    final ChangeUsernameActivity activity;
    final String username;
    final UserInfo userInfo;
    ChangeUsernameUpdateCallback(ChangeUsernameActivity activity, String str, UserInfo userInfo) {
        this.activity = activity;
        this.username = str;
        this.userInfo = userInfo;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        // The fault check comes before getResult, since a faulted task carries an error rather
        // than a response.
        if (task.isFaulted()) {
            ToastUtil.show(this.activity.mContext, "更新信息失败");
            task.getError().printStackTrace();
        } else if (task.getResult().ok()) {
            ToastUtil.show(this.activity.mContext, "更新信息成功");
            this.activity.nameEdit.setText(this.username);
            ChangeUsernameActivity.callUpdateLocalUserInfo(this.activity, this.userInfo);
            EventBus.getDefault().post(ModelHolders.UserSession.instance);
            this.activity.finish();
        } else {
            ToastUtil.show(this.activity.mContext, "更新信息失败");
        }
        return null;
    }
}
