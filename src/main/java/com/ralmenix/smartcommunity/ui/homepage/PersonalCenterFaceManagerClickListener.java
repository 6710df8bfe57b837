/*
 * Forwards each click to MyPersonalCenterFragment_.onViewClicked unchanged, so any handling for a
 * particular view belongs in that fragment method.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class PersonalCenterFaceManagerClickListener implements View.OnClickListener
{
    final MyPersonalCenterFragment_ fragment;

    PersonalCenterFaceManagerClickListener(MyPersonalCenterFragment_ fragment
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
