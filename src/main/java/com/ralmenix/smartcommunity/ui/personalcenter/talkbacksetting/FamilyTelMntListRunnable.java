/*
 * Keeps the list given at construction by reference; when run, it passes that same list object to
 * the activity's onManageAccountsChanged.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import java.util.List;

class FamilyTelMntListRunnable implements Runnable {
    final FamilyTelMntActivity_ target;
    final List list;

    FamilyTelMntListRunnable(FamilyTelMntActivity_ activity, List list) {
        this.target = activity;
        this.list = list;
    }

    @Override
    public void run() {
        this.target.onManageAccountsChanged(this.list);
    }
}
