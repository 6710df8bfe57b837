/*
 * Bolts continuation that hides the loading dialog through DialogMaker, ignores the task's result
 * and returns null.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

final class DismissDialogContinuation implements Continuation<Object, Object> {

    @Override
    public Object then(Task<Object> task) throws Exception {
        DialogMaker.dismissLoading();
        return null;
    }
}
