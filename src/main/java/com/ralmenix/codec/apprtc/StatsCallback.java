/*
 * StatsObserver that hands each completed array of WebRTC stats reports straight to the client's
 * events listener through onStatsReport.
 */
package com.ralmenix.codec.apprtc;

import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

class StatsCallback implements StatsObserver {
    final PeerConnectionClient client;

    StatsCallback(PeerConnectionClient client1) {
        client = client1;
    }

    @Override
    public void onComplete(StatsReport[] reports) {
        client.events.onStatsReport(reports);
    }
}
