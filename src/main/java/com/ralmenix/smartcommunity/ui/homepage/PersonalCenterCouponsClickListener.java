package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * Routes clicks from its view to the fragment's shared onViewClicked handler.
 */
class PersonalCenterCouponsClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterCouponsClickListener(MyPersonalCenterFragment_ paramMyPersonalCenterFragment_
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
