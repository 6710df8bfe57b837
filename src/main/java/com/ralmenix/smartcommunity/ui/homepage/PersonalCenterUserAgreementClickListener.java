/*
 * Sends a click to MyPersonalCenterFragment_.onViewClicked with the view as its only argument. It
 * holds nothing besides the fragment.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class PersonalCenterUserAgreementClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterUserAgreementClickListener(MyPersonalCenterFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.onViewClicked(view);
    }
}
