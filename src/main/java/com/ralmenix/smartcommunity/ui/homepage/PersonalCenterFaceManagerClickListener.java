package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * Sends each click on the bound view to the fragment's onViewClicked handler.
 */
class PersonalCenterFaceManagerClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterFaceManagerClickListener(MyPersonalCenterFragment_ paramMyPersonalCenterFragment_
    )
    {
        this.fragment = paramMyPersonalCenterFragment_;
    }

    @Override
    public void onClick(View paramView)
    {
        this.fragment.onViewClicked(paramView);
    }
}
