/*
 * Adapts kwad draw-ad interaction events to the SDK's own load callback. Each of the seven events
 * goes to the matching callback method, together with the FnDrawData given at construction and the
 * draw channel's ad parameters. The callback is read fresh from the owner's draw channel on every
 * event and checked for null, so events that arrive while no callback is set are dropped silently.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.draw.FnDrawData;
import com.kwad.sdk.api.KsDrawAd;

public class KsDrawAdListener implements KsDrawAd.AdInteractionListener {
    public final DrawAdListenerImpl owner;
    /**
     * The draw item this listener was created for; every forwarded event carries it, so the
     * receiver can tell which of several draw ads fired.
     */
    public final FnDrawData data;

    public KsDrawAdListener(DrawAdListenerImpl owner, FnDrawData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onAdClicked() {
        if (DrawAdChannel.getLoadCallback(owner.drawChannel) != null) {
            DrawAdChannel.getLoadCallback(owner.drawChannel).onClick(data, DrawAdChannel.getAdParams(owner.drawChannel));
        }
    }

    @Override
    public void onAdShow() {
        if (DrawAdChannel.getLoadCallback(owner.drawChannel) != null) {
            DrawAdChannel.getLoadCallback(owner.drawChannel).onExposure(data, DrawAdChannel.getAdParams(owner.drawChannel));
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (DrawAdChannel.getLoadCallback(owner.drawChannel) != null) {
            DrawAdChannel.getLoadCallback(owner.drawChannel).onVideoComplete(data, DrawAdChannel.getAdParams(owner.drawChannel));
        }
    }

    @Override
    public void onVideoPlayError() {
        if (DrawAdChannel.getLoadCallback(owner.drawChannel) != null) {
            DrawAdChannel.getLoadCallback(owner.drawChannel).onVideoError(data, DrawAdChannel.getAdParams(owner.drawChannel));
        }
    }

    @Override
    public void onVideoPlayPause() {
        if (DrawAdChannel.getLoadCallback(owner.drawChannel) != null) {
            DrawAdChannel.getLoadCallback(owner.drawChannel).onVideoPause(data, DrawAdChannel.getAdParams(owner.drawChannel));
        }
    }

    @Override
    public void onVideoPlayResume() {
        if (DrawAdChannel.getLoadCallback(owner.drawChannel) != null) {
            DrawAdChannel.getLoadCallback(owner.drawChannel).onVideoResume(data, DrawAdChannel.getAdParams(owner.drawChannel));
        }
    }

    @Override
    public void onVideoPlayStart() {
        if (DrawAdChannel.getLoadCallback(owner.drawChannel) != null) {
            DrawAdChannel.getLoadCallback(owner.drawChannel).onVideoStart(data, DrawAdChannel.getAdParams(owner.drawChannel));
        }
    }
}
