/*
 * Runs after an extension has been added. It sets the fragment's skipSaveTime flag, stores a time
 * of 0 and empty phone, remark and code preferences, and then calls finishAfterAdd.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

class ResetFormRunnable implements Runnable {
    final AddExtensionContinuation continuation;
    ResetFormRunnable(final AddExtensionContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        // The flag is set before finishAfterAdd, so it is already in place when the fragment
        // finishes.
        this.continuation.fragment.skipSaveTime = true;
        PreferenceUtil.putString(this.continuation.fragment.getActivity(),
                "time", "0");
        PreferenceUtil.putString(this.continuation.fragment.getActivity(),
                "phone", "");
        PreferenceUtil.putString(this.continuation.fragment.getActivity(),
                "remark", "");
        PreferenceUtil.putString(this.continuation.fragment.getActivity(),
                "verycode", "");

        this.continuation.fragment.finishAfterAdd();
    }
}
