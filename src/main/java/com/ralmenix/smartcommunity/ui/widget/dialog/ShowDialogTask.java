package com.ralmenix.smartcommunity.ui.widget.dialog;

import java.util.TimerTask;

/**
 * Runs once after its delay and moves focus to the code input so the keyboard opens.
 */
final class ShowDialogTask extends TimerTask {
    final GetGraphicsRandomCodeDialog.Builder builder;

    ShowDialogTask(GetGraphicsRandomCodeDialog.Builder builder) {
        this.builder =builder;
    }

    @Override
    public void run() {
        builder.focusInput();
    }
}
