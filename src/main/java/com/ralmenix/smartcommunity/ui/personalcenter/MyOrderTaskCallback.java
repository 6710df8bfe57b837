/*
 * TaskErrorHandler subclass bound to a MyOrderActivity; its handleResult takes no action on the
 * task, and the activity field is not read.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MyOrderTaskCallback extends TaskErrorHandler {
    final MyOrderActivity activity;
    MyOrderTaskCallback(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {

    }
}
