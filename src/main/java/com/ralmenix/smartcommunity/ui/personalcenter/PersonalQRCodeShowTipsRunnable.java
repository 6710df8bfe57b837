/*
 * Runnable that keeps an activity and a tip text and, when run, hands both to the static
 * doShowTips of PersonalQRCodeActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class PersonalQRCodeShowTipsRunnable
    implements Runnable
{

    PersonalQRCodeShowTipsRunnable(PersonalQRCodeActivity_ personalqrcodeactivity_, String s)
    {
        activity = personalqrcodeactivity_;
        text = s;
    }

    public void run()
    {
        PersonalQRCodeActivity_.doShowTips(activity, text);
    }

    private final PersonalQRCodeActivity_ activity;
    private final String text;
}
