/*
 * Takes the life navigation response and splits it between a header grid and a list. A successful
 * response is first cached as JSON in the key-value store. After that, its first category fills
 * the title and grid, and the remaining categories stay in navModels for the list adapter. A
 * failed response only shows its reason in a toast, and a null response is ignored.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.ui.adapter.EnjoyLifeNavItemAdapter;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.vdoor.util.Toaster;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

class EnjoyLifeNavContinuation implements Continuation<LifeNavigationListRsp, Void> {

    final EnjoyLifeHFragment fragment;

    EnjoyLifeNavContinuation(EnjoyLifeHFragment enjoyLifeHFragment) {
        fragment = enjoyLifeHFragment;
    }

    @Override
    public Void then(Task<LifeNavigationListRsp> t) throws Exception {
        LifeNavigationListRsp rsp = t.getResult();

        // A null response changes nothing, so the views keep showing their earlier data.
        if (rsp == null) {
            return null;
        }

        if (rsp.isSuccess()) {
            // The response is cached before the list is checked, so a success with a null list is
            // still stored.
            String json = GsonUtil.toJson(rsp);
            KeyValueStore.getInstance(MerchantApp.getInstance()).put("key_enjoy_life_nav", json);

            if (rsp.getNavigationList() == null) {
                return null;
            }

            // Clearing before addAll replaces the old categories rather than appending to them.
            fragment.navModels.clear();
            fragment.navModels.addAll(rsp.getNavigationList());

            // With three categories, the first fills the title and grid and is then removed, so
            // the list adapter is left with two. With none, the header layout is hidden.
            if (fragment.navModels.size() > 0) {
                EnjoyLifeNavigationModel navModel = fragment.navModels.get(0);
                fragment.navTitleView.setText(navModel.getCategoryName());
                EnjoyLifeNavItemAdapter adapter = new EnjoyLifeNavItemAdapter(fragment.getActivity());
                fragment.navGridView.setAdapter(adapter);
                adapter.setItems(navModel.getList());
                fragment.showNavLayout();
                fragment.navModels.remove(0);
            } else {
                fragment.hideNavLayout();
            }

            // This runs in both branches, so the list redraws even when it is now empty.
            fragment.navListAdapter.notifyDataSetChanged();
        } else {
            Toaster.showShort(rsp.getReason());
        }

        return null;
    }
}
