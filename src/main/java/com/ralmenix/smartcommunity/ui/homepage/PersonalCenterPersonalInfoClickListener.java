/*
 * Forwards clicks on the personal info entry to the fragment's onViewClicked, so the fragment
 * chooses the action from the view.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class PersonalCenterPersonalInfoClickListener implements View.OnClickListener{
    final MyPersonalCenterFragment_ fragment;
    PersonalCenterPersonalInfoClickListener(MyPersonalCenterFragment_ fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClicked(view);
    }
}
