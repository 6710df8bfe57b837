/*
 * Click listener that controls a Sigmob native ad's video. It compares the clicked view by
 * identity with the builder's play, pause and stop buttons and makes the matching start, pause or
 * stop call on the ad data; other views are ignored.
 */
package com.fn.sdk.library;

import android.view.View;

import com.sigmob.windad.natives.WindNativeAdData;

public class NativeVideoClickListener implements View.OnClickListener{

    public final AdViewBuilder holder;
    public final WindNativeAdData adData;

    public NativeVideoClickListener(AdViewBuilder holder, WindNativeAdData nativeAdData) {
        this.holder = holder;
        this.adData = nativeAdData;
    }

    @Override
    public void onClick(View v) {
        if(v == AdViewBuilder.getPlayButton(holder)){
            adData.startVideo();
        }else if (v == AdViewBuilder.getPauseButton(holder)){
            adData.pauseVideo();
        }else if (v == AdViewBuilder.getStopButton(holder)){
            adData.stopVideo();
        }
    }
}
