/*
 * Runnable that, when run, turns feed swapping off on the given CallingAudioFragment's engine.
 */
package com.ralmenix.vdoor.activity;

class FeedSwapTask implements Runnable {
    final CallingAudioFragment fragment;

    FeedSwapTask(CallingAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.engine.setSwappedFeeds(false);
    }
}
