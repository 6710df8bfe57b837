/*
 * Handles the comment button of a repair bill row: it writes a verbose debug log under the
 * adapter's tag, then passes the action name 评价 with the bound bill to the adapter listener's
 * onBillAction.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

/**
 * 【维修账单-评价】
 */
class RepairCommentClickListener implements View.OnClickListener {
    final RepairsBillAdapter adapter;
    final QueryRepairsBillsUnit.RepairsBillUnit unit;

    RepairCommentClickListener(RepairsBillAdapter adapter, QueryRepairsBillsUnit.RepairsBillUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(adapter.tag,"评价");
        // With no listener set, only the log line is written.
        if (adapter.listener != null) {
            adapter.listener.onBillAction("评价", unit);
        }
    }
}
