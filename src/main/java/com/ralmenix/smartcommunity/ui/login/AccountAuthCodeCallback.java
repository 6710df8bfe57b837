/*
 * Connects the UUMS auth-code check to the account login fragment. onStart shows a loading
 * progress, and onSuccess opens the graphics-code dialog with the returned auth id and the code
 * given to the constructor. finish hides the progress, and onFailute shows a short toast saying
 * the connection seems lost.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.widget.Toast;

import com.ralmenix.smartcommunity.uums.UUMS;

class AccountAuthCodeCallback implements UUMS.IAuthCodeCheck {
    final AccountLoginFragment fragment;
    final String code;

    AccountAuthCodeCallback(AccountLoginFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onSuccess(String authId) {
        fragment.showGraphicsCodeDialog(authId, code);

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
