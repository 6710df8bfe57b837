package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * Hands each click on its view to the fragment's onViewClicked.
 */
class PersonalCenterUserAgreementClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterUserAgreementClickListener(MyPersonalCenterFragment_ paramMyPersonalCenterFragment_)
    {
        this.fragment = paramMyPersonalCenterFragment_;
    }

    @Override
    public void onClick(View paramView)
    {
        this.fragment.onViewClicked(paramView);
    }
}
