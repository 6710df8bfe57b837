package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

import com.ralmenix.smartcommunity.util.DebugLog;

class ReloadClickListener implements View.OnClickListener {
    final GetGraphicsRandomCodeDialog.Builder builder;

    ReloadClickListener(GetGraphicsRandomCodeDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * A tap while a picture is loading starts no second refresh; it is only logged.
     */
    public void onClick(View v) {
        if (GetGraphicsRandomCodeDialog.loading) {
            DebugLog.verbose("GetGraphicsRandomCodeDialog", "downloading！！！can not inject again");
        }
        else {
            GetGraphicsRandomCodeDialog.refreshCode();
        }
    }
}
