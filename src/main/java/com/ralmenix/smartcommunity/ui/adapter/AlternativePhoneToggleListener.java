/*
 * Handles a tap on a phone row's checkbox in PstnListAdapter, turning that row's allow-call value
 * on or off. Selecting a row sets its value to "1" and resets every other row in the adapter's
 * list to "0", so at most one entry stays allowed. Each change is written back into the adapter's
 * list and, when the adapter's context is an AlternativePhoneActivity, reported through
 * updatePhoneAllowCall with the row's number.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.ui.personalcenter.alternativephone.AlternativePhoneActivity;

class AlternativePhoneToggleListener implements View.OnClickListener {

    final PstnListAdapter adapter;

    final PSTNBean bean;

    final int position;

    AlternativePhoneToggleListener(PstnListAdapter owner, PSTNBean bean, int position) {
        adapter = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // isRapidClick also stores the time of each accepted tap, so a second tap within a second
        // of it is dropped here.
        if (adapter.isRapidClick()) {
            return;
        }
        if (bean.isSelected()) {
            bean.setSelected(false);
            bean.setIsAllowCall("0");
            adapter.items.set(position, bean);
            if (adapter.context instanceof AlternativePhoneActivity) {
                ((AlternativePhoneActivity) adapter.context).updatePhoneAllowCall(bean.getPstn(), "0");
            }
        } else {
            bean.setSelected(true);
            bean.setIsAllowCall("1");
            adapter.items.set(position, bean);
            // Only the other rows are reset, because the tapped row has just been set to "1".
            for (int i = 0; i < adapter.items.size(); i++) {
                if (i != position) {
                    PSTNBean temp = adapter.items.get(i);
                    temp.setSelected(false);
                    temp.setIsAllowCall("0");
                }
            }
            if (adapter.context instanceof AlternativePhoneActivity) {
                ((AlternativePhoneActivity) adapter.context).updatePhoneAllowCall(bean.getPstn(), "1");
            }
        }
    }
}
