/*
 * Runnable that holds an activity and a message text until run, then passes both to the static
 * doShowMsg of PersonalQRCodeActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class PersonalQRCodeShowMsgRunnable
    implements Runnable
{

    PersonalQRCodeShowMsgRunnable(PersonalQRCodeActivity_ personalqrcodeactivity_, String s)
    {
        activity = personalqrcodeactivity_;
        text = s;
    }

    public void run()
    {
        PersonalQRCodeActivity_.doShowMsg(activity, text);
    }

    private final PersonalQRCodeActivity_ activity;
    private final String text;
}
