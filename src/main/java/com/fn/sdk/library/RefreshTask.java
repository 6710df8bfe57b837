/*
 * On each timer run, uploads ReportStore's reports using the TimerManager's context, and skips
 * that run while the context is null.
 */
package com.fn.sdk.library;

import java.util.TimerTask;

public class RefreshTask extends TimerTask { public final TimerManager manager;

        public RefreshTask(TimerManager manager) {
        super();
        this.manager = manager; }

@Override
public void run() {
        if (TimerManager.getContext(manager) != null) {
        ReportStore.uploadReports(TimerManager.getContext(manager));
        }
        }
        }
