package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

/**
 * Runnable that calls into AddIndoorUnitActivity_ with no arguments whenever it is run.
 */
class IndoorUnitRefreshList implements Runnable {
    final AddIndoorUnitActivity_ activity;

    IndoorUnitRefreshList(AddIndoorUnitActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddIndoorUnitActivity_.callSuperRefreshList(activity);
    }
}
