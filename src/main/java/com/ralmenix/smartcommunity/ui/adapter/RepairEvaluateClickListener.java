/*
 * Handles the service evaluation button of a repair bill row, logging and then passing 评价 with the
 * bound bill to onBillAction. It sends the same action string as RepairCommentClickListener, so
 * the receiver cannot tell the two apart by name.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

/**
 * 【维修账单-服务评价】
 */
class RepairEvaluateClickListener implements View.OnClickListener {
    final RepairsBillAdapter adapter;
    final QueryRepairsBillsUnit.RepairsBillUnit unit;

    RepairEvaluateClickListener(RepairsBillAdapter adapter, QueryRepairsBillsUnit.RepairsBillUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(adapter.tag,"服务评价");
        if (adapter.listener != null) {
            adapter.listener.onBillAction("评价", unit);
        }
    }
}
