/*
 * Click handler for the cancel-order button. It shows a yes/no confirmation and stores the dialog
 * in confirmDialog, so that both button listeners it creates can dismiss it.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;

class CancelOrderButtonListener implements View.OnClickListener {

    final RepairDetailLoadContinuation holder;

    CancelOrderButtonListener(RepairDetailLoadContinuation holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 取消订单
        holder.activity.confirmDialog =  holder.activity.showConfirmDialog("确认", "是否取消该订单？", "确定", new CancelRepairConfirmListener(this), "取消", new CancelDialogDismissListener(this));
    }
}
