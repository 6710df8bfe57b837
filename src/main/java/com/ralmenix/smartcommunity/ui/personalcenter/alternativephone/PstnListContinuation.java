package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;

/**
 * Fills the phone list from the server reply and toggles the empty view.
 */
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
            if ("0".equals(code)) {
                // The list is replaced even when null. In that case neither the empty view nor the
                // adapter is touched.
                this.activity.phones = json.getList();
                if (this.activity.phones != null) {
                    if (this.activity.phones.size() > 0) {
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
