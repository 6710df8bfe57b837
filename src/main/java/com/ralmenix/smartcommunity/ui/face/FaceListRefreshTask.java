/*
 * Runnable posted to the UI thread by FaceManagerActivity.showSelectedRooms. It switches the
 * screen between its no-house state and its list state, records the result in hasRoom, refreshes
 * the menu icon and fills the house drop-down with the given names.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.view.View;

import java.util.List;

class FaceListRefreshTask implements Runnable {
    final FaceManagerActivity activity;
    final List houseNames;

    FaceListRefreshTask(FaceManagerActivity activity, List houseNames) {
        this.activity = activity;
        this.houseNames = houseNames;
    }

    @Override
    public void run() {
        // Only a non-null empty list counts as no house; a null list takes the else branch and
        // sets hasRoom to true.
        if (houseNames != null && houseNames.size() < 1) {
            activity.boundLayout.setVisibility(View.VISIBLE);
            activity.nonSupportHouseLayout.setVisibility(View.VISIBLE);
            activity.majorHouseText.setVisibility(View.GONE);
            activity.faceList.setVisibility(View.GONE);
            activity.hasRoom = false;
        } else {
            activity.boundLayout.setVisibility(View.GONE);
            activity.nonSupportHouseLayout.setVisibility(View.GONE);
            activity.majorHouseText.setVisibility(View.VISIBLE);
            activity.faceList.setVisibility(View.VISIBLE);
            activity.hasRoom = true;
        }
        // This call must come after the hasRoom assignment, because getMenuIconRes reads hasRoom
        // to set or clear the add icon.
        activity.getMenuIconRes();

        activity.majorHouseText.setItems(houseNames, new FaceManagerItemClickListener(this));
    }
}
