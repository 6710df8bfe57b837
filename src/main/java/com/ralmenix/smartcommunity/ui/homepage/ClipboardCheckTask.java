/*
 * Reads the clipboard and, when it holds any text, asks the UUMS service for a commodity matching
 * that text, with the result going to a CommodityClipboardContinuation built from this task.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.ClipboardUtil;

class ClipboardCheckTask implements Runnable {
    @Override
    public void run() {
        String clipboardText = ClipboardUtil.getClipboardText();
        if (!TextUtils.isEmpty(clipboardText)) {
            MerchantApp.getInstance()

                    .getUums().getCommodityOnClipBoard(clipboardText).onSuccess(new CommodityClipboardContinuation(this, clipboardText));
            // The clipboard is cleared as soon as the query is issued, before its result arrives.
            ClipboardUtil.clearClipboard();
        }
    }

    final MainActivity activity;

    ClipboardCheckTask(MainActivity activity) {
        this.activity = activity;
    }
}
