/*
 * Click listener that calls openGuide on its stored PersonalQRCodeActivity_ for each click,
 * ignoring which view was clicked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalQRCodeOtherClickListener
    implements View.OnClickListener
{

    PersonalQRCodeOtherClickListener(PersonalQRCodeActivity_ personalqrcodeactivity_)
    {
        activity = personalqrcodeactivity_;
    }

    public void onClick(View view)
    {
        activity.openGuide();
    }

    private final PersonalQRCodeActivity_ activity;
}
