/*
 * Bolts continuation that closes the shared loading dialog through DialogMaker once the preceding
 * task finishes, and returns null.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

final class DismissLoadingContinuation implements Continuation<Object, Object> {
    @Override
    public Object then(Task<Object> task) throws Exception {
        DialogMaker.dismissLoading();
        return null;
    }
}
