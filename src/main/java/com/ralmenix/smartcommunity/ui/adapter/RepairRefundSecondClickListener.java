/*
 * Handles another service refund button of a repair bill row, logging and then passing 服务退款 with
 * the bound bill to onBillAction. The action string matches RepairRefundClickListener and
 * RepairServiceRefundClickListener, so the receiver sees one action for all three.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

/**
 * 【维修账单-服务退款】
 */
class RepairRefundSecondClickListener implements View.OnClickListener {
    final RepairsBillAdapter adapter;
    final QueryRepairsBillsUnit.RepairsBillUnit unit;

    RepairRefundSecondClickListener(RepairsBillAdapter adapter, QueryRepairsBillsUnit.RepairsBillUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(adapter.tag,"服务退款");
        if (adapter.listener != null) {
            adapter.listener.onBillAction("服务退款", unit);
        }
    }
}
