/*
 * Click listener that calls saveNickname on its stored ChangeNicknameActivity for each click,
 * without looking at the clicked view.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangeNicknameClickListener2
    implements View.OnClickListener
{

    ChangeNicknameClickListener2(ChangeNicknameActivity changenicknameactivity)
    {
        activity = changenicknameactivity;
    }

    public void onClick(View view)
    {
        activity.saveNickname();
    }

    private final ChangeNicknameActivity activity;
}
