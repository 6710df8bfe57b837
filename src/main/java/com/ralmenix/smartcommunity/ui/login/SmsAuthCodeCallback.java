/*
 * Connects the UUMS auth-code check to the SMS login fragment: it shows progress on start, opens
 * the graphics code for the returned auth id, hides progress on finish, and toasts a
 * connection-lost message on failure.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.widget.Toast;

import com.ralmenix.smartcommunity.uums.UUMS;

class SmsAuthCodeCallback implements UUMS.IAuthCodeCheck {
    final SMSLoginFragment fragment;

    SmsAuthCodeCallback(SMSLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String authId) {
        fragment.showGraphicsCode(authId);

    }

    @Override
    public void finish() {
        fragment.hidProgress();
    }

    @Override
    public void onStart() {
        fragment.showProgress("加载中…");

    }

    @Override
    public void onFailute() {

        Toast.makeText(fragment.mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }
}
