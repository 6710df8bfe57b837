/*
 * Click listener that forwards each clicked view, unchanged, to clickListener on the
 * PersonalQRCodeActivity_ given at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalQRCodeScanForBindClickListener
    implements View.OnClickListener
{

    PersonalQRCodeScanForBindClickListener(PersonalQRCodeActivity_ personalqrcodeactivity_)
    {
        activity = personalqrcodeactivity_;
    }

    public void onClick(View view)
    {
        activity.clickListener(view);
    }

    private final PersonalQRCodeActivity_ activity;
}
