/*
 * Opens AppointmentRepairActivity_ for the tapped property service. It passes the service's name
 * and id under the two keys that readIntentExtras there needs together.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.uums.response.QueryPropertyServices;

import java.util.List;

class PropertyServiceItemClick implements AdapterView.OnItemClickListener {
    final PropertyServicesActivity activity;
    /**
     * A raw list: each element is cast to QueryPropertyServicesBean on click, and the tapped
     * position must be a valid index.
     */
    final List items;

    PropertyServiceItemClick(PropertyServicesActivity activity, List items) {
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
