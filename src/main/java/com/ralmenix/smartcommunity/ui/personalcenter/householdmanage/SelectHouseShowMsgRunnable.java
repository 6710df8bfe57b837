package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

/**
 * Runnable wrapper that passes the captured title to the base showMsg when it runs.
 */
class SelectHouseShowMsgRunnable implements Runnable {
    final SelectHouseActivity_ activity;
    final String title;

    SelectHouseShowMsgRunnable(SelectHouseActivity_ selectHouseActivity_, String str) {
        this.activity = selectHouseActivity_;
        this.title = str;
    }

    @Override
    public void run() {
        SelectHouseActivity_.callSuperShowMsg(this.activity, this.title);
    }
}
