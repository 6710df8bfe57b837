/*
 * Builds the holder view for a Sigmob feed ad: a FrameLayout with a bottom row of play, pause and
 * stop buttons, all sharing one NativeVideoClickListener that is built with this builder and the
 * ad data. The buttons are kept as fields, readable through the static getters, and each
 * buildViews call replaces them. callback, adInfo and flowData are set through their setters, and
 * buildViews does not read them.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

/**
 * Builds the view of one Sigmob feed ad: the ad's area with play, pause and stop buttons for its
 * video.
 */
public class AdViewBuilder {
    public AdFlowCallback callback;
    public AdInfo adInfo;
    public FnFlowData flowData;
    /**
     * Null until buildViews runs; each call replaces all three buttons with new ones.
     */
    public Button playButton;
    public Button pauseButton;
    public Button stopButton;

    /**
     * Static and taking the builder; returns null if buildViews has not run on it.
     */
    public static View getPlayButton(AdViewBuilder builder) {
        return builder.playButton;
    }

    public static View getPauseButton(AdViewBuilder builder) {
        return builder.pauseButton;
    }

    public static View getStopButton(AdViewBuilder builder) {
        return builder.stopButton;
    }

    public void setCallback(AdFlowCallback callback) {
        this.callback = callback;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setFlowData(FnFlowData flowData) {
        this.flowData = flowData;
    }

    /**
     * The event and media listeners belong to the SDK's own view binding, which draws the ad into
     * the returned area.
     */
    public View buildViews(Activity activity, WindNativeAdData adData, NativeADEventListener eventListener, WindNativeAdData.NativeADMediaListener mediaListener) {
        FrameLayout root = new FrameLayout(activity);
        LinearLayout controls = new LinearLayout(activity);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        playButton = new Button(activity);
        // Labels are fixed English strings, not resources.
        playButton.setText("play");
        pauseButton = new Button(activity);
        pauseButton.setText("pause");
        stopButton = new Button(activity);
        stopButton.setText("stop");
        // One listener for all three buttons, given this builder and adData, so it can reach the
        // current buttons.
        NativeVideoClickListener clickListener = new NativeVideoClickListener(this, adData);
        for (Button button : new Button[]{playButton, pauseButton, stopButton}) {
            button.setOnClickListener(clickListener);
            controls.addView(button);
        }
        // WRAP_CONTENT with only Gravity.BOTTOM places the control row at the bottom-left of the
        // ad area, over whatever else is drawn into root.
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }
}
