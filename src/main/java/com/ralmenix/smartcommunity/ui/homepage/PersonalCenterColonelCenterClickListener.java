/*
 * Click listener that passes the clicked view to MyPersonalCenterFragment_.onViewClicked, which
 * decides from that view what the click does.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class PersonalCenterColonelCenterClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterColonelCenterClickListener(MyPersonalCenterFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.onViewClicked(view);
    }
}
