/*
 * Routes the codes MerchantApp posts to startup and token actions. Code 256 calls
 * logoutForConflict, 336 calls logoutForHostChange with msg.obj as the string, and 512 refreshes
 * the UUMS token; other codes are ignored.
 */
package com.ralmenix.smartcommunity;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.controller.StartupController;

class MerchantHandler extends Handler {
    final MerchantApp app;

    MerchantHandler(MerchantApp app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256: {
                StartupController.getInstance().logoutForConflict(MerchantApp.getInstance());
                break;
            }

            case 336: {
                // msg.obj must be a String or null; any other type throws ClassCastException.
                StartupController.getInstance().logoutForHostChange(MerchantApp.getInstance(), (String) msg.obj);
                break;
            }

            case 512: {
                MerchantApp.getInstance().getUums().refreshToken();
                break;
            }
        }
    }
}
