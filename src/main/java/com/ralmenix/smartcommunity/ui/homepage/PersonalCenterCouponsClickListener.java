/*
 * Passes a click to the fragment's onViewClicked along with the clicked view. The listener keeps
 * no state besides the fragment reference.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class PersonalCenterCouponsClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterCouponsClickListener(MyPersonalCenterFragment_ fragment
    )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.onViewClicked(view);
    }
}
