/*
 * A runnable that, when run, passes its message to MCircleUserListActivity_.callSuperShowTips,
 * which runs the superclass showTips.
 */
package com.ralmenix.smartcommunity.ui.message;

class ShowTipsTask
    implements Runnable
{

    final MCircleUserListActivity_ activity;
    final String message;

    ShowTipsTask(MCircleUserListActivity_ mcircleuserlistactivity_, String s) {
        activity = mcircleuserlistactivity_;
        message = s;
    }

    @Override
    public void run() {
        MCircleUserListActivity_.callSuperShowTips(activity, message);
    }
}
