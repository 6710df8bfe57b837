/*
 * Handles a delete-number reply. An ok reply with code "0" removes the remembered row and
 * refreshes the list, and code "1" shows a missing-account message. Other codes show nothing, and
 * a reply that is not ok shows the server's reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.PSTNDelBean;

class PstnDeleteContinuation
        implements Continuation<PSTNDelBean, Void> {
    final AlternativePhoneActivity activity;

    PstnDeleteContinuation(AlternativePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<PSTNDelBean> task)
            throws Exception {
        PSTNDelBean json = task.getResult();
        if (json.ok()) {
            String code = json.getCode();
            if ("0".equals(code)) {
                this.activity.showMsg("备用电话删除成功！");
                // Removes by the index stored in PstnDeleteConfirmListener, so the phones list
                // must not change between the confirmation and this reply.
                this.activity.phones.remove(this.activity.selectedRoomIndex);
                this.activity.notifyDataChanged();
            } else if ("1".equals(code)) {
                this.activity.showMsg("管理帐号不存在!");
            }
        } else {
            this.activity.showMsg(json.getReason());
        }
        return null;
    }
}
