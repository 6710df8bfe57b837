/*
 * Click listener that forwards each clicked view to clickListener on the
 * PersonalInformationActivity_ passed in at construction, without filtering clicks itself.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalInformationClickListener
    implements View.OnClickListener
{

    PersonalInformationClickListener(PersonalInformationActivity_ personalinformationactivity_)
    {
        activity = personalinformationactivity_;
    }

    public void onClick(View view)
    {
        activity.clickListener(view);
    }

    private final PersonalInformationActivity_ activity;
}
