/*
 * Handles the phone-list reply. With code "0" it replaces the activity's phones list and shows
 * either the list or the empty view. Code "1" shows a missing-account message, and a reply that is
 * not ok shows the server's reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;

import java.util.ArrayList;

class PstnListContinuation
        implements Continuation<ListResponseJson<PSTNBean>, Void> {
    final AlternativePhoneActivity activity;

    PstnListContinuation(AlternativePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ListResponseJson<PSTNBean>> task)
            throws Exception {
        ListResponseJson<PSTNBean> json = task.getResult();
        if (json.ok()) {
            String code = json.getCode();
            // Any code other than "0" or "1" leaves the old list and the view unchanged.
            if ("0".equals(code)) {
                // A null list is treated as an empty one.
                this.activity.phones = json.getList() != null ? json.getList() : new ArrayList<PSTNBean>();
                if (this.activity.phones != null) {
                    if (this.activity.phones.size() > 0) {
                        // The adapter is refreshed only for a non-empty list; for an empty one
                        // only the empty view is shown, and the adapter is not refreshed.
                        this.activity.showEmptyView(false);
                        this.activity.refreshAdapter();
                    } else {
                        this.activity.showEmptyView(true);
                    }
                }
            } else if ("1".equals(code)) {
                this.activity.showMsg("管理帐号不存在!");
            }
        } else {
            this.activity.showMsg(json.getReason());
        }
        return null;
    }
}
