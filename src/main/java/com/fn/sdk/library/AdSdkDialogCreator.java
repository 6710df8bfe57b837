/*
 * Builds an AdSdkDialog by reflection and stores it on the owning DialogAd; as a Runnable it can
 * be posted to a thread or handler and run later. The class is looked up by name under
 * DxysSdkInfo.getHost(), and its (Activity, OnAdSdkDialogListener) constructor is called with the
 * DialogAd's activity and dialog listener. Each reflection failure is printed and reported through
 * the owner's callback with code 106. The message prefix tells which kind of failure happened, and
 * the dialog is then not set.
 */
package com.fn.sdk.library;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import pro.dxys.ad.AdSdkDialog;
import pro.dxys.ad.listener.OnAdSdkDialogListener;

public class AdSdkDialogCreator implements Runnable {
    public final DialogAd owner;
    public AdSdkDialogCreator(DialogAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Class name is "<DxysSdkInfo.getHost()>.AdSdkDialog", and it needs an (Activity,
            // OnAdSdkDialogListener) constructor.
            String adVideoClassName = String.format("%s.AdSdkDialog",
                    DxysSdkInfo.getHost());
            // Throws NoSuchMethodException when the class exists but lacks this exact parameter
            // list, and ClassNotFoundException when the class is absent. Both are caught
            // separately below.
            Constructor<?> constructor = owner.findConstructor(adVideoClassName, Activity.class,
                    OnAdSdkDialogListener.class);
            // Checked exceptions thrown inside the dialog's constructor arrive wrapped as
            // InvocationTargetException and end in the last catch. A class that is not an
            // AdSdkDialog fails at the cast with an unchecked ClassCastException, which none of
            // these catches handle.
            DialogAd.setDialog(owner, (AdSdkDialog) constructor.newInstance(DialogAd
                    .getActivity(owner), DialogAd.getDialogListener(owner)));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // The class loaded but no matching constructor was found, so this failure is reported
            // as a channel interface error.
            owner.callback.reportError(owner.adCallback.getChannelNumber(),
                    DialogAd.getSlotId(owner),
                    owner.adCallback.getThirdAppId(),
                    owner.adCallback.getThirdAdsId(),
                    106,
                    ErrorMessageFormatter.formatErrorMessage(owner.adCallback
                                    .getChannelName(),
                            owner.adCallback.getChannelNumber(),
                            106,
                            "Channel interface error " + e.getMessage()), false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // The class name could not be resolved, so this failure is reported as a missing
            // channel package.
            owner.callback.reportError(owner.adCallback.getChannelNumber(),
                    DialogAd.getSlotId(owner),
                    owner.adCallback.getThirdAppId(),
                    owner.adCallback.getThirdAdsId(),
                    106,
                    ErrorMessageFormatter.formatErrorMessage(owner.adCallback
                                    .getChannelName(),
                            owner.adCallback.getChannelNumber(),
                            106,
                            "No channel package at present " + e.getMessage()), false);
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
            // An inaccessible constructor, a constructor that threw, or an abstract class all end
            // here under the "unknown error" prefix.
            owner.callback.reportError(owner.adCallback.getChannelNumber(),
                    DialogAd.getSlotId(owner),
                    owner.adCallback.getThirdAppId(),
                    owner.adCallback.getThirdAdsId(),
                    106,
                    ErrorMessageFormatter.formatErrorMessage(owner.adCallback
                                    .getChannelName(),
                            owner.adCallback.getChannelNumber(),
                            106,
                            "unknown error " + e.getMessage()), false);
        }
    }
}
