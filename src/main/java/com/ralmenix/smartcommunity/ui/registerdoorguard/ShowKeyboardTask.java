package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the soft keyboard for activity.edtTxtInput when the timer fires; it runs on the timer's
 * thread.
 */
class ShowKeyboardTask extends TimerTask {
    final SearchAreaActivity activity;

    ShowKeyboardTask(SearchAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(activity.edtTxtInput, 0);
    }
}
