/*
 * Item click handler for the device screen's drop list: it passes the clicked position to the
 * presenter's selectRoom as the selected index, reaching the screen through the updater that
 * created it.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceListUpdater updater;

    ItemClickListener(DeviceListUpdater deviceListUpdater) {
      this.updater = deviceListUpdater;
    }

    @Override
    public void onItemClick(AdapterView<?> v, View view, int pos, long id) {
      this.updater.activity.presenter.selectRoom(pos);
    }
  }
