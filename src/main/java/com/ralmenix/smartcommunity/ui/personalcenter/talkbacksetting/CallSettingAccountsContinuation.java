/*
 * Continuation for loading call-setting accounts. After hiding progress, it turns each returned
 * SubAccount into a row map in the activity's dataList and refreshes the list; on failure it shows
 * the reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CallSettingAccountsContinuation implements Continuation<AccountsAndInvites, Void> {
    final CallSettingActivity activity;

    CallSettingAccountsContinuation(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<AccountsAndInvites> task) throws Exception {
        activity.hidProgress();

        ListResponseJson listResponseJson = task.getResult();

        if (listResponseJson.ok()) {
            List<SubAccount> names = listResponseJson.getList();

            // Rows replace whatever dataList already held; the list is cleared here first.
            activity.dataList.clear();
            for (int i = 0; i < names.size(); i++) {
                SubAccount data = names.get(i);
                // Each row has three string keys: "url" is always empty, "tel" is the sub-account
                // number and "isAllowCall" is copied as returned. For example, two accounts give
                // two maps in response order.
                Map<String, String> map = new HashMap<String, String>();
                map.put("url", "");
                map.put("tel", data.getSubAccount());
                map.put("isAllowCall", data.getIsAllowCall());
                activity.dataList.add(map);
            }
            activity.refreshList();
        } else {
            activity.showMsg(listResponseJson.getReason());
        }

        return null;
    }
}
