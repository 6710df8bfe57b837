/*
 * Location callback for ZakerHomeFragment. A received location and a location error are handled
 * the same way: both reload articles for the current tab, passing true for both flags along with
 * the tab's type and id, so a failed location lookup still loads the tab.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.controller.LocationHelper;
import com.ralmenix.smartcommunity.model.bean.MZakerTabs;

/*
定位检测回调
*/
class ZakerTabChangeListener implements LocationHelper.LocationCallback {

    final ZakerHomeFragment fragment;

    ZakerTabChangeListener(ZakerHomeFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onLocationReceived(double latitude, double longitude, String province, String city, String district) {
        MZakerTabs.MZakerTab item = fragment.zakerTabs.getCurrentTab();
        fragment.loadArticles(true, true, item.type, item.id);
    }

    @Override
    public void onLocationError(int errorCode) {
        // The same call as onLocationReceived, so a location error still refreshes the current
        // tab.
        MZakerTabs.MZakerTab item = fragment.zakerTabs.getCurrentTab();
        fragment.loadArticles(true, true, item.type, item.id);
    }
}
