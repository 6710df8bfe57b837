/*
 * Handles the reply to deleting a sub-account. Code "0" shows a success message and passes the
 * account to handleManageAccount, code "1" reports that the managing account does not exist, and a
 * reply that is not ok shows its reason. Other codes show nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.SubAccountDelBean;

class SubAccountDelContinuation implements Continuation<SubAccountDelBean, Void> {
    final CommunityActivity activity;
    final String account;

    SubAccountDelContinuation(CommunityActivity communityActivity, String str) {
        this.activity = communityActivity;
        this.account = str;
    }

    @Override
    public Void then(Task<SubAccountDelBean> task) throws Exception {
        SubAccountDelBean subAccountDelBean = task.getResult();
        if (subAccountDelBean.ok()) {
            String code = subAccountDelBean.getCode();
            // Comparing from the literal side stays null-safe if getCode returns null.
            if ("0".equals(code)) {
                this.activity.showMsg("此分号已成功删除！");
                this.activity.handleManageAccount(this.account);
            } else if ("1".equals(code)) {
                this.activity.showMsg("管理帐号不存在!");
            }
        } else {
            this.activity.showMsg(subAccountDelBean.getReason());
        }
        return null;
    }
}
