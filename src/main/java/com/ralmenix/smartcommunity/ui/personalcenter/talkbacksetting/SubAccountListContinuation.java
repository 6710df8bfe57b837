package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Bolts continuation for the sub-account query. It hides progress, then on an ok response keeps
 * only accounts whose category is "1", stores them in activity.subAccounts and calls refreshList;
 * otherwise it shows the response's reason.
 */
class SubAccountListContinuation implements Continuation<AccountsAndInvites, Void> {

    final FamilyTelMntActivity activity;

	SubAccountListContinuation(FamilyTelMntActivity activity) {
        this.activity = activity;
    }

    public Void then(Task<AccountsAndInvites> task)
			throws Exception {
		activity.hidProgress();
        ListResponseJson response = task.getResult();
		if (response.ok()) {
            List<SubAccount> filteredAccounts = new ArrayList<>();
            // Every list element must be a SubAccount for this cast to hold. Example: categories
            // "1", "2", "1" keep the first and third entries.
            for (SubAccount account : (List<SubAccount>) response.getList()) {
                if (account.getCategory().equals("1")) {
                    filteredAccounts.add(account);
                }
            }
			activity.subAccounts = filteredAccounts;
			// refreshList is @UiThread, so the rebuild runs on the main thread whichever thread
			// runs this continuation.
			activity.refreshList();
		}
        else {
            activity.showMsg(response.getReason());
		}
		return null;
	}
}
