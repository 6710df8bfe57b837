/*
 * Runnable that captures an activity and a PSTN list when it is built; running it passes both to
 * AddTelephoneActivity_.callSuperShowPstnList.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import java.util.List;

class TelShowPstnList implements Runnable {
    final AddTelephoneActivity_ activity;
    final List list;

    TelShowPstnList(AddTelephoneActivity_ activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        AddTelephoneActivity_.callSuperShowPstnList(activity, list);
    }
}
