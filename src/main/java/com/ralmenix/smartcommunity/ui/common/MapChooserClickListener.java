/*
 * On click, opens a two-item dialog for picking a map app and stores it in the activity's
 * alertDialog field; RoutePlanClickListener handles the pick.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.app.AlertDialog;
import android.view.View;

class MapChooserClickListener
    implements View.OnClickListener
{

    final MallMapActivity activity;

    MapChooserClickListener(MallMapActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        activity.alertDialog = new AlertDialog.Builder(activity.mContext).setItems(new String[]{"百度地图", "高德地图"}, new RoutePlanClickListener(this)).show();
    }
}
