/*
 * Handler that maps message codes to MainService actions, run on the looper of the thread that
 * built it. Code 1 reruns the login chain with the stored loginAccount and loginPassword. Code 2
 * toasts the "msg" string from the message bundle. Code 3 calls onAuthenticated. Code 4 logs out
 * to home. Other codes are ignored.
 */
package com.ralmenix.smartcommunity.service;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class MainServiceMessageHandler extends Handler {
    final MainService service;

    MainServiceMessageHandler(MainService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                service.doLoginChain2(service.loginAccount, service.loginPassword);
                break;
            case 2:
                String errMsg = msg.getData().getString("msg");
                ToastUtil.show(service, errMsg);
                break;
            case 3:
                service.onAuthenticated();
                break;
            case 4:
                StartupController.getInstance().logoutToHome(service);
                break;
            default:
                break;
        }
    }
}
