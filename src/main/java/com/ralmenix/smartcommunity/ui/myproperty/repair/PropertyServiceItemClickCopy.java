/*
 * Does the same as PropertyServiceItemClick: a tap on a property service opens
 * AppointmentRepairActivity_ with the service's name as the title extra and its id.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.uums.response.QueryPropertyServices;

import java.util.List;

class PropertyServiceItemClickCopy implements AdapterView.OnItemClickListener {
    final PropertyServicesActivity activity;
    /**
     * Elements must be QueryPropertyServicesBean, because the cast happens on each click at the
     * tapped position.
     */
    final List items;

    PropertyServiceItemClickCopy(PropertyServicesActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.mContext, AppointmentRepairActivity_.class);
        intent.putExtra("intent_key_title", ((QueryPropertyServices.QueryPropertyServicesBean) items.get(position)).getName());
        intent.putExtra("intent_Key_id", ((QueryPropertyServices.QueryPropertyServicesBean) items.get(position)).getId());

        activity.startActivity(intent);
    }
}
