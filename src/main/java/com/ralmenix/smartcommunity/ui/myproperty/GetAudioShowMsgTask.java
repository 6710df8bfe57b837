package com.ralmenix.smartcommunity.ui.myproperty;

/**
 * Runnable that forwards to GetAudioActivity_.callSuperShowMsg with the activity and text captured at
 * construction.
 */
class GetAudioShowMsgTask implements Runnable {
    final GetAudioActivity_ activity;
    final String text;

    GetAudioShowMsgTask(GetAudioActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        GetAudioActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
