package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * Routes clicks from its view to the fragment's shared onViewClicked handler.
 */
class PersonalCenterClickListenerFour implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterClickListenerFour(MyPersonalCenterFragment_ paramMyPersonalCenterFragment_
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
