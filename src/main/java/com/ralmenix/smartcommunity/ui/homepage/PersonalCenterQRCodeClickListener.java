/*
 * Click listener for the QR code entry that simply delegates the clicked view to the fragment's
 * onViewClicked for handling.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class PersonalCenterQRCodeClickListener implements View.OnClickListener{
    final MyPersonalCenterFragment_ fragment;
    PersonalCenterQRCodeClickListener(MyPersonalCenterFragment_ fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClicked(view);
    }
}
