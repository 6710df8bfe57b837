/*
 * Dispatches HeartbeatController messages to the matching controller method by msg.what. It runs
 * on the looper passed in, which the controller sets to the main looper.
 */
package com.ralmenix.vdoortr.core.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 将消息分发给心跳控制器处理
 */
class HeartbeatHandler extends Handler {

    final HeartbeatController controller;

    HeartbeatHandler(HeartbeatController ct, Looper looper) {
        super(looper);
        this.controller = ct;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle data = msg.getData();
        if (data == null) {
            return;
        }

        // MSG_SUCCESS and MSG_FAILURE come from postSuccess and postFailure, while handleFailure
        // itself posts MSG_RETRY and MSG_GIVE_UP; any other what is ignored.
        switch (msg.what) {
            case HeartbeatController.MSG_SUCCESS:
                //处理内部成功的逻辑
                controller.handleSuccess(data);
                break;
            case HeartbeatController.MSG_FAILURE:
                controller.handleFailure(data);
                break;
            case HeartbeatController.MSG_GIVE_UP:
                //不再重试，回调失败
                controller.handleGiveUp(data);
                break;
            case HeartbeatController.MSG_RETRY:
                controller.retry(data);
                break;
            default:
                break;
        }
    }
}
