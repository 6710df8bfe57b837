/*
 * Runnable that, when run, passes the captured activity to the static doHidProgress of
 * PersonalQRCodeActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class PersonalQRCodeRunnable
    implements Runnable
{

    PersonalQRCodeRunnable(PersonalQRCodeActivity_ personalqrcodeactivity_)
    {
        activity = personalqrcodeactivity_;
    }

    public void run()
    {
        PersonalQRCodeActivity_.doHidProgress(activity);
    }

    private final PersonalQRCodeActivity_ activity;
}
