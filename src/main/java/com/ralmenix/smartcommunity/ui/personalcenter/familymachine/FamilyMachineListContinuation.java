/*
 * Handles the family-machine list reply. It hides progress, stores the returned sub-accounts on
 * the activity, and switches between the empty view and the list adapter. The stored list is
 * shared with the unbind flow, which later removes entries from it by position.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.FamilyMachineBean;
import com.ralmenix.smartcommunity.model.bean.SubAccount;

class FamilyMachineListContinuation implements Continuation<FamilyMachineBean, Void> {
    final FamilyMachineActivity activity;

    FamilyMachineListContinuation(final FamilyMachineActivity familyMachineActivity) {
        this.activity = familyMachineActivity;
    }

    public Void then(final Task<FamilyMachineBean> task) {
        this.activity.hidProgress();
        FamilyMachineBean result = task.getResult();
        if (result.ok()) {
            int codeInt = result.getCodeInt();
            // Code 1 shows a not-found message. Any other non-zero code is ignored silently.
            if (codeInt != 0) {
                if (codeInt == 1) {
                    this.activity.showMsg("管理号码不存在！");
                }
            } else {
                this.activity.subAccounts = result.getList();
                List<SubAccount> list = this.activity.subAccounts;
                // A null list leaves the view unchanged. An empty list shows the empty view and
                // never builds an adapter.
                if (list != null) {
                    if (list.size() > 0) {
                        this.activity.showEmptyView(false);
                        this.activity.setupAdapter();
                    } else {
                        this.activity.showEmptyView(true);
                    }
                }
            }
        } else {
            this.activity.showMsg(result.getReason());
        }
        return null;
    }
}
