/*
 * Handles a tap on the button shown with the login prompt. It uses the same guide check as the
 * scan listener. A logged-in user is then routed to phone-number binding through
 * BindTalkbackController.startPhoneBind, with no statistics events, and a logged-out user goes to
 * the login screen.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindRoomGuideActivity;

/**
 * 登录然后显示关联住房的按钮的点击事件
 */

class BindHouseLoginClickListener implements View.OnClickListener {
    final NotBindHouseView notBindHouseView;
    final Context context;

    BindHouseLoginClickListener(NotBindHouseView notBindHouseView, Context context) {
        this.notBindHouseView = notBindHouseView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if(BindRoomGuideActivity.startBindRoomGuideActivity((BaseActivity)context, false)) {
            return;
        }
        // Reached only when the guide check returned false, and the context must be a BaseActivity
        // for the cast below.
        if (LoginSession.isLoggedIn()) {
            BindTalkbackController.startPhoneBind((BaseActivity) context, false, false, "");
        } else {
            context.startActivity(new Intent(context, LoginActivity_.class));
        }
    }
}
