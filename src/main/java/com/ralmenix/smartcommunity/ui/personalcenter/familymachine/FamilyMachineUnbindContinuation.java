/*
 * Handles the reply to an unbind request. On success it removes the unbound row from the
 * activity's shared list and refreshes the adapter.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.SubAccountDelBean;

class FamilyMachineUnbindContinuation implements Continuation<SubAccountDelBean, Void> {
    final FamilyMachineActivity activity;
    final int position;

    FamilyMachineUnbindContinuation(final FamilyMachineActivity familyMachineActivity, final int i) {
        this.activity = familyMachineActivity;
        this.position = i;
    }

    public Void then(final Task<SubAccountDelBean> task) {
        SubAccountDelBean result = task.getResult();
        if (result.ok()) {
            String code = result.getCode();
            if ("0".equals(code)) {
                this.activity.showMsg("解绑成功！");
                // position must still index the same entry as when the dialog was shown. For
                // example, with 3 rows and position 1, the second row goes and 2 remain. Removing
                // the last row makes the size 0 and shows the empty view.
                this.activity.subAccounts.remove(this.position);
                this.activity.adapter.notifyDataSetChanged();
                if (this.activity.subAccounts.size() == 0) {
                    this.activity.showEmptyView(true);
                }
            } else if ("1".equals(code)) {
                this.activity.showMsg("管理帐号不存在！");
            }
        } else {
            this.activity.showMsg(result.getReason());
        }
        return null;
    }
}
