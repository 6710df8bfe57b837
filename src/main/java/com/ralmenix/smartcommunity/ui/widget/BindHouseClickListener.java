/*
 * Handles a tap on the link-house button. BindRoomGuideActivity.startBindRoomGuideActivity runs
 * first, and a true result ends the tap there. Otherwise a logged-in user has two statistics
 * events recorded and is sent to scan-to-bind. A logged-out user is sent to the login screen
 * instead. The context is cast to BaseActivity, so it must be one.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindRoomGuideActivity;

/**
 * 关联住房按钮的点击响应事件
 */
class BindHouseClickListener implements View.OnClickListener {
    final NotBindHouseView notBindHouseView;
    final Context context;

    BindHouseClickListener(NotBindHouseView notBindHouseView, Context context) {
        this.notBindHouseView = notBindHouseView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The guide check comes before the login check, so a guide screen takes over even for a
        // logged-out user.
        if(BindRoomGuideActivity.startBindRoomGuideActivity((BaseActivity)context, false)) {
            return;
        }
        if (LoginSession.isLoggedIn()) {
            // Two click events are counted on each tap that reaches the scan, one for the button
            // and one for the scan entry.
            BaiduStatManager.getInstance().onEventTriggered("click12", "\u3010+\u5173\u8054\u4f4f\u623f\u3011\u6309\u94ae\u70b9\u51fb\u6570");
            BaiduStatManager.getInstance().onEventTriggered("click14", "\u3010\u626b\u4e00\u626b\u3011\u5173\u8054\u4f4f\u623f\u70b9\u51fb\u6570");
            BindTalkbackController.startScanForBind((BaseActivity) context, false, false, true, "");
        } else {
            context.startActivity(new Intent(context, LoginActivity_.class));
        }
    }


}
