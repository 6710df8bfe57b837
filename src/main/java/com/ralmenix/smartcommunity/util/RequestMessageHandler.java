/*
 * Runs on the looper of the thread that created it and turns AvatarManager's upload messages into
 * UI actions, using the owner's progress dialog and AvatarManager.activity for the toast.
 */
package com.ralmenix.smartcommunity.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 头像上传结果：what=3 上传成功(obj为头像地址)，更新用户资料；what=4 上传失败(reason)
 */
class RequestMessageHandler extends Handler {
    final AvatarManager owner;

    RequestMessageHandler(AvatarManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed for every message, including codes other than 3 and 4, which otherwise do
        // nothing.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        if (msg.what == 3) {
            owner.updateUserInfoField(AvatarManager.IMAGE_PATH_REQUEST, (String) msg.obj);
        } else if (msg.what == 4) {
            Toast.makeText(AvatarManager.activity, msg.getData().getString("reason"), Toast.LENGTH_SHORT).show();
        }
    }
}
