/*
 * Runnable that showMsg posts to the UI thread: it shows a long toast on the fragment's activity,
 * then hides the fragment's progress dialog.
 */
package com.ralmenix.smartcommunity.ui;

import android.widget.Toast;

class ToastAndHideProgress implements Runnable {
    final BaseFragment fragment;
    final String msg;

    ToastAndHideProgress(BaseFragment fragment, String msg) {
        this.fragment = fragment;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_LONG).show();
        fragment.hidProgress();
    }
}
