/*
 * Holds the state for one dialog ad request and starts its creation and display on the activity's
 * UI thread. loadDialog posts an AdSdkDialogCreator only while no dialog is set, and showDialog
 * posts an AdLoadTask. Both runnables receive this object. The static accessors expose its fields
 * to them, and setDialog is the only accessor that writes.
 */
package com.fn.sdk.library;

import android.app.Activity;

import pro.dxys.ad.AdSdkDialog;
import pro.dxys.ad.listener.OnAdSdkDialogListener;

public class DialogAd extends ReflectiveAdBase<DialogAd> {//弹窗API调用类

    public Activity activity = null;
    public String adId = "";
    public String slotId = "";
    public AdSdkDialog dialog = null;
    /**
     * Built in the field initializer, before the constructor body runs, with a reference to this
     * object.
     */
    public final OnAdSdkDialogListener dialogListener = new AdDialogListener(this);
    public AdInfo adCallback;
    public AdEventCallback adRequest;

    /**
     * The SDK package string is kept in adId, which getAdId returns.
     */
    public DialogAd(Activity activity, String sdkPackage, String adMode, String size, String slotId, AdInfo adChosenObject, AdEventCallback request) {
        this.activity = activity;
        this.adId = sdkPackage;
        this.slotId = slotId;
        this.adCallback = adChosenObject;
        this.adRequest = request;
    }

    // Static accessors used by the listener and task classes of this dialog
    public static AdSdkDialog getDialog(DialogAd ad) {
        return ad.dialog;
    }

    public static AdSdkDialog setDialog(DialogAd ad, AdSdkDialog dialog) {
        ad.dialog = dialog;
        return dialog;
    }

    public static Activity getActivity(DialogAd ad) {
        return ad.activity;
    }

    public static AdEventCallback getCallback(DialogAd ad) {
        return ad.adRequest;
    }

    /**
     * Every BaseAd accessor here returns the inherited callback field, so each of these names
     * yields the same object.
     */
    public static BaseAd getBaseAd(DialogAd ad) {
        return ad.callback;
    }

    public static BaseAd getBaseAdRef(DialogAd ad) {
        return ad.callback;
    }

    public static BaseAd getTracker(DialogAd ad) {
        return ad.callback;
    }

    public static OnAdSdkDialogListener getDialogListener(DialogAd ad) {
        return ad.dialogListener;
    }

    public static AdInfo getAdData(DialogAd ad) {
        return ad.adCallback;
    }

    public static String getSlotId(DialogAd ad) {
        return ad.slotId;
    }

    public static BaseAd getAdTracker(DialogAd ad) {
        return ad.callback;
    }

    public static BaseAd getBaseTracker(DialogAd ad) {
        return ad.callback;
    }

    public static BaseAd trackerOf(DialogAd ad) {
        return ad.callback;
    }

    public static BaseAd baseAdOf(DialogAd ad) {
        return ad.callback;
    }

    public static String getAdId(DialogAd ad) {
        return ad.adId;
    }

    public DialogAd showDialog() {
        activity.runOnUiThread(new AdLoadTask(this));
        return this;
    }

    public DialogAd loadDialog() {
        // If a dialog is already set, this call does nothing. Otherwise creation goes through
        // runOnUiThread, which runs at once when called on the UI thread and is queued otherwise.
        if (dialog == null) {
            activity.runOnUiThread(new AdSdkDialogCreator(this));
        }
        return this;
    }
}
