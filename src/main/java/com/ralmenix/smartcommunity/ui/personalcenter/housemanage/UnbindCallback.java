/*
 * Handles the unbind reply on the UI thread. On code "0" it removes the selected room from the
 * activity's list. If rooms remain and the removed household is not the first entry of the current
 * address, it only refreshes the list; otherwise it clears the talkback state, closes the activity
 * and logs out to home. Code "1" and a failed reply only show a message.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.SubAccountDelBean;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

class UnbindCallback implements Continuation<SubAccountDelBean, Void> {
    final CloudIntercomActivity activity;

    UnbindCallback(CloudIntercomActivity a) {
        activity = a;
    }

    @Override
    public Void then(Task<SubAccountDelBean> task) throws Exception {
        SubAccountDelBean responseBean = task.getResult();
        // A reply that is not ok shows its reason; an ok reply with a code other than "0" or "1"
        // shows nothing.
        if (responseBean.ok()) {
            String resCode = responseBean.getCode();
            if ("0".equals(resCode)) {//解绑成功
                activity.showMsg("解绑成功！");
                DebugLog.error(activity.TAG, "--- 解绑成功！---," + activity.roomList.size());
                activity.unbindSuccess = true;
                // While selectedPosition is still -1 nothing is removed and no logout happens;
                // UnbindConfirmListener sets it before any unbind call.
                if (-1 != activity.selectedPosition) {
                    // Removes by index; roomList may be the session list itself, in which case the
                    // session loses the room too.
                    activity.roomList.remove(activity.selectedPosition);
                    if (activity.roomList.size() != 0) {
                        QueryBindAddress.QueryBindAddressInfoListUnit bindAddressUnit = LoginSession.currentAddress;
                        // The refresh-only path is taken when the current address data is missing
                        // or its first household differs from the removed one. For example, with 3
                        // rooms, removing one leaves 2, and a differing first serial only
                        // refreshes; a match falls through to the logout below.
                        if (bindAddressUnit == null || bindAddressUnit.getList() == null
                                || LoginSession.currentAddress.getList().size() <= 0
                                || !LoginSession.currentAddress.getList().get(0).getHouseholdSerial().equals(activity.householdSerial)) {
                            DebugLog.error(activity.TAG, "--- 完成解绑操作，更新列表数据！--- POSITION_DEFAULT = -1");
                            activity.runOnUiThread(new NotifyDataChangedTask(UnbindCallback.this));
                            return null;
                        }
                    }

                    // Reached when the list is now empty or the removed room was the current one.
                    DebugLog.error(activity.TAG, activity.roomList.size() == 0 ? "--- 解绑的是最后一间房 ---" : "--- 解绑的是当前房间 ---");
                    // The talkback flag and the vdoor state are reset before this screen closes
                    // and the app logs out to home; the end broadcast is sent last.
                    PreferenceUtil.putBoolean(activity.mContext, "TALKBACK_OPEN_FALG", false);
                    VdoorManager.resetVdoorState(activity.mContext);
                    activity.finish();
                    StartupController.getInstance().logoutToHome(activity);
                    VdoorManager.sendEndUpBroadcast(activity);
                }
            }
            else if ("1".equals(resCode)) {//管理帐号不存在
                activity.showMsg("管理帐号不存在！");
            }
        }
        else
            activity.showMsg(responseBean.getReason());
        return null;
    }
}
