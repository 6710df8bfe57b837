/*
 * Thread factory that names each new thread with a fixed prefix plus the runnable's hash code, so
 * the threads can be told apart in logs and thread dumps.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

class DoorGuardThreadFactory implements ThreadFactory {

    final DoorGuardFragment fragment;

    DoorGuardThreadFactory(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "single_thread_pool_" + r.hashCode());
    }
}
