package com.ralmenix.smartcommunity.ui.myproperty;

/**
 * Runnable that forwards to GetAudioActivity_.callSuperHidProgress for the captured activity.
 */
class GetAudioHideProgressTask implements Runnable {
    final GetAudioActivity_ activity;

    GetAudioHideProgressTask(GetAudioActivity_ activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        GetAudioActivity_.callSuperHidProgress(this.activity);
    }
}
