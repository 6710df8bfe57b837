package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

/**
 * Runnable wrapper so the base hidProgress can be posted and run later.
 */
class SelectHouseHideProgressRunnable implements Runnable {
    final SelectHouseActivity_ activity;

    SelectHouseHideProgressRunnable(SelectHouseActivity_ selectHouseActivity_) {
        this.activity = selectHouseActivity_;
    }

    @Override
    public void run() {
        SelectHouseActivity_.callSuperHidProgress(this.activity);
    }
}
