/*
 * Handles the result of a family add request for FamilyFragment. It hides the progress dialog
 * first, then shows the server's reason when the response is not ok. Every ok response is counted
 * with BaiduStatManager. Code "0" shows success and returns to CommunityActivity_ with CLEAR_TOP,
 * "1" and "2" show their own messages, and any other code shows nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class FamilyAddContinuation implements Continuation<ResponseJson, Void> {
    final FamilyFragment fragment;

    FamilyAddContinuation(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        fragment.hidProgress();
        ResponseJson response = task.getResult();
        if (response.ok()) {
            BaiduStatManager.getInstance().onEventTriggered("AddIntercomClick", "添加分机次数");
            String code = response.getCode();
            if ("0".equals(code)) {
                fragment.showMsg("操作成功！");
                // The host activity is finished before the new activity is started.
                // FLAG_ACTIVITY_CLEAR_TOP then removes anything above an existing
                // CommunityActivity_.
                fragment.getActivity().finish();
                Intent intent = new Intent(fragment.getActivity(), CommunityActivity_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
            } else {
                if ("1".equals(code)) {
                    fragment.showMsg("设备ID已存在");
                } else if ("2".equals(code)) {
                    fragment.showMsg("分号满额");
                }
            }
        } else {
            fragment.showMsg(response.getReason());
        }
        return null;
    }
}
