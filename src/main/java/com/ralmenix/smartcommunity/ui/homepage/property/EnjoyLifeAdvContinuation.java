/*
 * Handles the result of an advertisement search for the enjoy-life fragment. A successful response
 * is first cached as JSON under a fixed key. The fragment's advert list and adapter are then
 * refilled, and the advert area is shown or hidden. A failed response shows its reason in a short
 * toast, and a null result changes nothing.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;
import com.ralmenix.vdoor.util.Toaster;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

class EnjoyLifeAdvContinuation implements Continuation<SearchAdvertisesUnit, Void> {

    final EnjoyLifeHFragment fragment;

    EnjoyLifeAdvContinuation (EnjoyLifeHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<SearchAdvertisesUnit> task) throws Exception {

        SearchAdvertisesUnit advertisesUnit = task.getResult();
        if (advertisesUnit != null) {
            if (advertisesUnit.isSuccess()) {
                // Caching happens before the list check, so a success with a null advert list
                // still overwrites the cached copy.
                KeyValueStore.getInstance(MerchantApp.getInstance()).put("key_enjoy_life_adv", GsonUtil.toJson(advertisesUnit));
                if (advertisesUnit.getAdvertList() != null) {
                    // The list is refilled in place rather than replaced, so anything else holding
                    // fragment.advertList sees the new contents.
                    fragment.advertList.clear();
                    fragment.advertList.addAll(advertisesUnit.getAdvertList());
                    fragment.advertAdapter.upgradeDatas(fragment.advertList);
                    // A successful but empty list hides the area, the same as a null list.
                    if (fragment.advertList.size() ==0){
                        fragment.hideAdvertLayout();
                    }else {
                        fragment.showAdverts();
                    }

                } else {
                    fragment.hideAdvertLayout();
                }
            } else {
                Toaster.showShort(advertisesUnit.getReason());
            }
        }
        return null;
    }
}
