/*
 * A Runnable that hands its AdInfo to ReportStore.insertReport when run.
 */
package com.fn.sdk.library;

public class AdReportTask implements Runnable {

    public final AdInfo adInfo;

    public AdReportTask(AdInfo ad) {
        adInfo = ad;
    }

    @Override
    public void run() {
        ReportStore.insertReport(adInfo);
    }
}
