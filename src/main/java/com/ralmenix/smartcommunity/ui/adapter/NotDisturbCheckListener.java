/*
 * Reacts to the do-not-disturb switch of one row. Checking it shows the time layout and reports a
 * time range to the adapter. Unchecking it hides the layout and reports null times with the last
 * flag set to true.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;

class NotDisturbCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NotDisturbAdapter owner;
    final NotDisturbAdapter.NotDisturbViewHolder holder;
    final LocalNotDisturbingBean.LocalNotDisturbingSubBean subBean;
    final int position;

    NotDisturbCheckListener(NotDisturbAdapter notDisturbAdapter, NotDisturbAdapter.NotDisturbViewHolder holder, LocalNotDisturbingBean.LocalNotDisturbingSubBean subBean, int position) {
        this.owner = notDisturbAdapter;
        this.holder = holder;
        this.subBean = subBean;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            // Both times equal to "-1" means the row has no stored range, so 23:00 to 07:00 is
            // reported instead.
            if ("-1".equals(subBean.getStartTime()) && "-1".equals(subBean.getEndTime())) {
                owner.dispatchSettingChanged("23:00", "07:00", position, false);
            } else {
                owner.dispatchSettingChanged(subBean.getStartTime(), subBean.getEndTime(), position, false);
            }
        } else {
            holder.timeLayout.setVisibility(View.GONE);
            owner.dispatchSettingChanged(null, null, position, true);
        }
    }
}
