/*
 * Delegates clicks to MyPersonalCenterFragment_.onViewClicked, passing along the clicked view.
 * Nothing else happens here.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class PersonalCenterScrolledMessagesClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterScrolledMessagesClickListener(MyPersonalCenterFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.onViewClicked(view);
    }
}
