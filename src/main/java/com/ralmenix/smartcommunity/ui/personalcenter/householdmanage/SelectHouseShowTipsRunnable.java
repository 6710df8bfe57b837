package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

/**
 * Runnable wrapper that passes the captured text to the base showTips when it runs.
 */
class SelectHouseShowTipsRunnable implements Runnable {
    final SelectHouseActivity_ activity;
    final String text;

    SelectHouseShowTipsRunnable(SelectHouseActivity_ selectHouseActivity_, String str) {
        this.activity = selectHouseActivity_;
        this.text = str;
    }

    @Override
    public void run() {
        SelectHouseActivity_.callSuperShowTips(this.activity, this.text);
    }
}
