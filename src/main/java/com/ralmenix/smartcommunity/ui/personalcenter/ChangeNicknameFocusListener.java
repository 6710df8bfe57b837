/*
 * Focus listener for a ChangeNicknameActivity view: when the view gains focus it sets the activity
 * window's soft input mode to 5, and losing focus changes nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangeNicknameFocusListener
    implements android.view.View.OnFocusChangeListener
{

    ChangeNicknameFocusListener(ChangeNicknameActivity changenicknameactivity)
    {
        activity = changenicknameactivity;
    }

    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
            activity.getWindow().setSoftInputMode(5);
    }

    private final ChangeNicknameActivity activity;
}
