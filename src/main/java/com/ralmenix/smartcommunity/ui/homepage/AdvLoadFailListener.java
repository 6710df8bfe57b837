/*
 * Page listener that puts the load-failure background on the ad container only when the reported
 * position is exactly 2. Every other position is ignored.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexAdsBinder;

class AdvLoadFailListener implements IndexAdsBinder.PageSelectedListener{
    final MyPersonalCenterFragment fragment;
    AdvLoadFailListener(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if(position == 2){
            fragment.advContainer.setBackground(fragment.getResources().getDrawable(R.drawable.img_personal_adv_load_fail));
        }
    }
}
