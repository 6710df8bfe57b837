/*
 * Makes daemon threads named "Sip-<name> <n> (Daemon)", with n counting up from 0, so executor
 * threads never keep the process alive.
 */
package com.seldeto.hlsip.core;

import java.util.concurrent.ThreadFactory;

public final class SipThreadFactory implements ThreadFactory {

    private final String name;

    private int threadCount = 0;


    public SipThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("Sip-" + name + " " + threadCount++ + " (Daemon)");
        thread.setDaemon(true);
        return thread;
    }
}
