/*
 * Continuation that, without checking how the preceding task ended, dismisses the shared loading
 * dialog and re-enables the button if one was given; a null button is allowed.
 */
package com.ralmenix.smartcommunity.controller;

import android.widget.Button;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

final class HideLoadingContinuation implements Continuation<Object, Object> {

    final Button button;

    HideLoadingContinuation(Button button) {
        this.button = button;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        DialogMaker.dismissLoading();
        if (null != button) {
            button.setEnabled(true);
        }
        return null;
    }
}
