/*
 * Item binder for the hot list whose more-click posts the lazily held ModelHolders instance on the
 * default EventBus, so the click reaches whichever subscribers listen for that event.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.ui.adapter.special.HotZakerItemBinder;
import com.ralmenix.smartcommunity.util.ModelHolders;

class HomePageEventAdapter extends HotZakerItemBinder {

    final HomePageHFragment fragment;

    HomePageEventAdapter(HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onMoreClicked() {
        EventBus.getDefault().post(ModelHolders.InstanceHolder.LazyInstance.instance);
    }
}
