package com.ralmenix.smartcommunity.ui.login;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.util.ModelHolders;

class LoginMessageHandler extends Handler {

    final LoginActivity activity;

    LoginMessageHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1002 must equal LoginActivity's MSG_LOGIN_FINISH (1001 + 1). Both fragments are told the
        // login ended (each through its own end event) before the activity finishes.
        switch (msg.what) {
            // 登录完成
            case 1002: {
                activity.smsLoginFragment.onEventMainThread(new ModelHolders.LoginFinishedEvent());
                activity.accountLoginFragment.onEventMainThread(new ModelHolders.LoginEndEvent());
                activity.finish();
                break;
            }
        }
    }

}
