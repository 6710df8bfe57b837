/*
 * Continuation run after a user-info update request. On success it shows a toast, then fetches the
 * user info again on the UI thread and passes the result to UserInfoSearchCallback, which carries
 * this object's requestCode onward. A faulted task only prints its error, and a result that is not
 * ok is ignored.
 */
package com.ralmenix.smartcommunity.util;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class UpdateUserInfoCallback implements Continuation<ResponseJson, Void> {

    final AvatarManager owner;
    final int requestCode;

    UpdateUserInfoCallback(AvatarManager owner, int requestCode) {
        this.owner = owner;
        this.requestCode= requestCode;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        if (!task.isFaulted()) {
            ResponseJson result = task.getResult();
            if (result.ok()) {
                ToastUtil.showToast(AvatarManager.activity, "更新信息成功");
                MerchantApp.getInstance().getUums().searchUserInfo().onSuccess(new UserInfoSearchCallback(this), Task.UI_THREAD_EXECUTOR);
            }
        } else {
            task.getError().printStackTrace();
        }
        return null;
    }
}
