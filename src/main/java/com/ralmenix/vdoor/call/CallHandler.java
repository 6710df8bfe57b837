/*
 * Handler on the main looper that turns the timer messages from CallService.postMessage into
 * hang-ups on the main thread.
 */
package com.ralmenix.vdoor.call;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralmenix.vdoor.session.CallNotifier;

/**
 * 关联CallService和UI组件，调用{CallService}的hangUp方法实现主动挂断或挂断同时关闭UI组件的行为.
 */
class CallHandler extends Handler {

    final CallService service;

    CallHandler(CallService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        // what 0 and 1 match MSG_HANGUP and MSG_HANGUP_AND_STOP in CallService, arg1 carries the
        // call handle, and any other value is ignored.
        switch (message.what) {
            case 0: // 挂断
                service.hangUp(message.arg1);
                break;
            // The notifier is told to finish only after hangUp has already removed the call from
            // the list.
            case 1: // 挂断并结束通话
                service.hangUp(message.arg1);
                CallNotifier.getInstance().finishCall();
        }
    }


}
