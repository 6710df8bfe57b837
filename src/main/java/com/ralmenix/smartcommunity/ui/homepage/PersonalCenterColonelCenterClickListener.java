package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * Delegates every click on its view to the fragment's onViewClicked.
 */
class PersonalCenterColonelCenterClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterColonelCenterClickListener(MyPersonalCenterFragment_ paramMyPersonalCenterFragment_)
    {
        this.fragment = paramMyPersonalCenterFragment_;
    }

    @Override
    public void onClick(View paramView)
    {
        this.fragment.onViewClicked(paramView);
    }
}
