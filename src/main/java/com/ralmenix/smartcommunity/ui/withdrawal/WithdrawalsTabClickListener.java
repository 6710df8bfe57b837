/*
 * Routes clicks on the two tabs to the activity's tab methods.
 */
package com.ralmenix.smartcommunity.ui.withdrawal;

import android.view.View;

/**
 * Forwards a tab click to the @Click method of its view.
 */
class WithdrawalsTabClickListener implements View.OnClickListener {
    final WithdrawalsRecordActivity_ activity;

    WithdrawalsTabClickListener(WithdrawalsRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.ralmenix.smartcommunity.R.id.tv_tab_withdrawals) {
            activity.onWithdrawalsTab();
        } else {
            activity.onCashInTab();
        }
    }
}
