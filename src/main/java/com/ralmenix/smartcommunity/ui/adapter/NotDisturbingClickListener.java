/*
 * Handles a tap on a do-not-disturb row by passing the row bean's end time as the id, together
 * with the row position and false, to the owning adapter's dispatchSettingChanged.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;

class NotDisturbingClickListener implements View.OnClickListener {
    final NotDisturbAdapter owner;
    final int position;
    final LocalNotDisturbingBean.LocalNotDisturbingSubBean subBean;

    NotDisturbingClickListener(NotDisturbAdapter owner, LocalNotDisturbingBean.LocalNotDisturbingSubBean subBean, int position) {
        this.owner = owner;
        this.subBean = subBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String id = subBean.getEndTime();
        owner.dispatchSettingChanged(null, id, position, false);
    }
}
