/*
 * Callbacks for an auth-code check on one account. A progress indicator spans the request, and
 * success opens a graphics-code dialog for the returned image URL. Confirming that dialog sends an
 * invitation with the typed code and the captured account.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class AuthCodeCheckListener implements UUMS.IAuthCodeCheck {
    final CommunityActivity activity;
    final String account;

    AuthCodeCheckListener(CommunityActivity communityActivity, String str) {
        this.activity = communityActivity;
        this.account = str;
    }

    @Override
    public void onStart() {
        // Paired with finish, which hides this indicator again.
        this.activity.showProgress("加载中…");
    }

    @Override
    public void onSuccess(String imageUrl) {
        CommunityActivity communityActivity = this.activity;
        String str = this.account;
        // The dialog is stored on the activity so the confirm lambda, and other code that
        // dismisses it, reach the same instance.
        communityActivity.graphicsCodeDialog = communityActivity.showGetGraphicsRandomCodeDialog(communityActivity.mContext, imageUrl, str, false, (dialogInterface, which) -> {
            // With no dialog or an empty input, confirm only logs and sends nothing.
            if (this.activity.graphicsCodeDialog == null || TextUtils.isEmpty(this.activity.graphicsCodeDialog.getInputCode())) {
                DebugLog.info("CommunityActivity", "图形对话框：图形验证码获取为空");
                return;
            }
            this.activity.sendInvitation(this.activity.graphicsCodeDialog.getInputCode(), str);
        }, (dialogInterface, which) -> dialogInterface.dismiss());
    }

    @Override
    public void finish() {
        this.activity.hidProgress();
    }

    @Override
    public void onFailute() {
        // A network failure only shows a short toast.
        Toast.makeText(this.activity.mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }
}
