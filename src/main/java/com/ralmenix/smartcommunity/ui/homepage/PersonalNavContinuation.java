/*
 * Handles the life-navigation list response for the personal service grid. A successful response
 * is cached as JSON and copied into the list the caller supplied. The first category whose name
 * contains the personal-service keyword then fills personalServiceGrid. A failed response only
 * shows its reason in a toast, and a null result does nothing.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.vdoor.util.Toaster;

import java.util.List;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

class PersonalNavContinuation implements Continuation<LifeNavigationListRsp, Void> {
    final MyPersonalCenterFragment fragment;
    /**
     * The caller supplies this list, and its contents are replaced in place on each successful
     * response that carries a navigation list, so other holders of the list see the new entries.
     */
    final List navList;
    PersonalNavContinuation(MyPersonalCenterFragment fragment, List list){
        this.fragment = fragment;
        this.navList = list;
    }
    @Override
    public Void then(Task<LifeNavigationListRsp> task) throws Exception {
        LifeNavigationListRsp rsp = task.getResult();
        if (rsp == null) return null;
        if (rsp.isSuccess()) {
            // 保存数据到本地
            KeyValueStore.getInstance(MerchantApp.getInstance()).put("key_personal_nav", GsonUtil.toJson(rsp));
            if (rsp.getNavigationList() != null) {
                this.navList.clear();
                this.navList.addAll(rsp.getNavigationList());

                // 加载个人导航数据
                if (this.navList.size() > 0) {

                    // The loop stops at the first matching category even when the fragment is
                    // detached, so later matches are never shown.
                    for (Object o : this.navList) {
                        EnjoyLifeNavigationModel model = (EnjoyLifeNavigationModel) o;
                        if (model.getCategoryName().contains("个人服务")) {
                            if (fragment.getActivity() != null) {
                                fragment.showNavItems(fragment.personalServiceGrid, model.getList());
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            Toaster.showShort(rsp.getReason());
        }

        return null;
    }
}
