/*
 * Carries a splash request from F21.splashAd onto the container's message queue. Every argument is
 * captured in final fields at construction. run() later creates a SplashAdController from them,
 * attaches the callback and loads the ad.
 */
package com.fn.sdk.sdk.model.f21;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.SplashAdController;

public class SplashPostTask implements Runnable {
    public final Activity activity;
    public final F21 controller;
    public final ViewGroup container;
    public final String position;
    public final AdInfo request;
    public final SplashEventListener listener2;
    public final BaseAd callback;
    public SplashPostTask(F21 controller, Activity activity, ViewGroup container, String position, AdInfo request, SplashEventListener ad, BaseAd callback) {
        this.controller = controller;
        this.activity = activity;
        this.container=container;
        this.position=position;
        this.request=request;
        this.listener2=ad;
        this.callback=callback;
    }

    @Override
    public void run() {
        // The adapter's name, channel and package getters are read when the task runs, not when it
        // is posted.
        SplashAdController controller1 = new SplashAdController(activity, controller.getSdkName(), controller.getChannel(), controller.getPackageName(), container, position, request, listener2);
        // The callback is attached before createSplashAd().loadAd(), so the controller holds it
        // from the start of loading.
        controller1.setCallback(callback);
        controller1.createSplashAd().loadAd();
    }
}
