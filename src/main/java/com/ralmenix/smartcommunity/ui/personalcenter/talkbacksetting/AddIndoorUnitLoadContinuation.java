/*
 * Continuation that runs when the sub-account load task finishes. It hides the progress indicator.
 * On success it filters the returned sub-accounts into the activity's list and refreshes the
 * display; on failure it shows the server's reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;

import java.util.ArrayList;
import java.util.List;

class AddIndoorUnitLoadContinuation implements Continuation<AccountsAndInvites, Void> {
    final AddIndoorUnitActivity activity;

    AddIndoorUnitLoadContinuation(AddIndoorUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<AccountsAndInvites> task) throws Exception {
        activity.hidProgress();

        ListResponseJson rj = task.getResult();
        if (rj.ok()) {
            List<SubAccount> list = new ArrayList<SubAccount>();

            // keep only category "2" sub accounts
            for (SubAccount info : (List<SubAccount>) rj.getList()) {
                if (info.getCategory().equals("2")) {
                    list.add(info);
                }
            }

            // The filtered list replaces activity.subAccounts before refreshList, so the refresh
            // and the position-based item clicks both see only the filtered entries.
            activity.subAccounts = list;
            activity.refreshList();
        } else {
            activity.showMsg(rj.getReason());
        }

        return null;
    }
}
