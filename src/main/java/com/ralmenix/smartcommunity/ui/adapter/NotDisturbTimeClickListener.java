/*
 * Forwards a tap on a do-not-disturb time field to the owning adapter, passing the row's stored
 * start time, a null end time, the row position and false.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;

class NotDisturbTimeClickListener implements View.OnClickListener {
    final NotDisturbAdapter owner;
    final LocalNotDisturbingBean.LocalNotDisturbingSubBean subBean;
    final int position;

    NotDisturbTimeClickListener(NotDisturbAdapter notDisturbAdapter, LocalNotDisturbingBean.LocalNotDisturbingSubBean subBean, int position) {
        this.owner = notDisturbAdapter;
        this.subBean = subBean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String currentSelectTime = subBean.getStartTime();
        owner.dispatchSettingChanged(currentSelectTime, null, position, false);
    }
}
