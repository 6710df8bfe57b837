/*
 * Continuation that shows a long toast about the server connection failing, using the controller's
 * context, only when the preceding task faulted; success and cancellation do nothing.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;

class ServerFailContinuation implements Continuation<Void, Object> {

    final ShowOpenPassController controller;

    ServerFailContinuation(ShowOpenPassController controller) {
        this.controller = controller;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        if (task.isFaulted()) {
            TipsToast.showSimpleLong(controller.context, "服务器连接失败", 1);
        }
        return null;
    }

}
