package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * Hands each click on its view to the fragment's onViewClicked.
 */
class PersonalCenterClickListenerSix implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterClickListenerSix(MyPersonalCenterFragment_ paramMyPersonalCenterFragment_)
    {
        this.fragment = paramMyPersonalCenterFragment_;
    }

    @Override
    public void onClick(View paramView)
    {
        this.fragment.onViewClicked(paramView);
    }
}
