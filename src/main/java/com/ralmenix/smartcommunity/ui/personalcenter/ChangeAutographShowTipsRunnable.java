package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Holds the activity and text so the static updateSignature call can run later as a Runnable.
 */
class ChangeAutographShowTipsRunnable
    implements Runnable
{

    ChangeAutographShowTipsRunnable(ChangeAutographActivity_ changeautographactivity_, String s)
    {
        activity = changeautographactivity_;
        text = s;
    }

    public void run()
    {
        ChangeAutographActivity_.callSuperShowTips(activity, text);
    }

    private final ChangeAutographActivity_ activity;
    private final String text;
}
