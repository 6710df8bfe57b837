/*
 * Loads and shows reward videos from the com.wannuosili SDK. initAdManager gets a WNAdManager by
 * calling the static getAdManager of "<channelPackage>.WNAdSdk" through reflection.
 * loadRewardVideo then builds a WNAdSlot from adParams and requests a video, with rewardListener
 * receiving the result. initAdManager must run first, or loading reports 105. rewardVideoAd is
 * assigned only through setRewardVideoAd, and show plays it only when adParams allows preloading.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.wannuosili.sdk.WNAdManager;
import com.wannuosili.sdk.WNAdSlot;
import com.wannuosili.sdk.WNRewardVideoAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WannuoRewardVideoAd extends ReflectiveAdBase<WannuoRewardVideoAd> implements Showable<WannuoRewardVideoAd> {
   public Activity activity;
   public String tag = "";
   public String channelPackage = "";
   public String channelName = "";
   public AdInfo adParams;
   public WNAdManager adManager;
   public WNRewardVideoAd rewardVideoAd;
   public AdEventListener adListener;
   /**
    * Set to this in the constructor and returned by getSelf.
    */
   public WannuoRewardVideoAd self;
   
   public WannuoRewardVideoAd initAdManager() {
      // Runs only while adManager is null. Failures are reported as 106 but, unlike
      // loadRewardVideo, not written to SdkLog.
      if (adManager == null) {
         try {
            Method getManager = findMethod(
                  String.format("%s.%s", channelPackage, "WNAdSdk"),
                  "getAdManager");
            adManager = (WNAdManager) getManager.invoke(null);
            Log.e("xxx11","sss=>"+adManager);
         } catch (NoSuchMethodException e) {
            // Here a missing method carries the "Channel interface error" text and a missing class
            // carries "No channel package".
            e.printStackTrace();
            callback.reportError(
                    adParams.getChannelNumber(),
                  channelName,
                  adParams.getThirdAppId(),
                    adParams.getThirdAdsId(),
                  106,
                  ErrorMessageFormatter.formatErrorMessage(
                        adParams.getChannelName(), adParams.getChannelNumber(), 106,
                        "Channel interface error " + e.getMessage()),
                  false
            );
         } catch (ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(
                    adParams.getChannelNumber(),
                    channelName,
                  adParams.getThirdAppId(),
                  adParams.getThirdAdsId(),
                  106,
                  ErrorMessageFormatter.formatErrorMessage(
                        adParams.getChannelName(), adParams.getChannelNumber(), 106,
                        "No channel package at present " + e.getMessage()),
                  false
            );
         } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            callback.reportError(
                    adParams.getChannelNumber(),
                    channelName,
                  adParams.getThirdAppId(),
                  adParams.getThirdAdsId(),
                  106,
                  ErrorMessageFormatter.formatErrorMessage(
                        adParams.getChannelName(), adParams.getChannelNumber(), 106,
                        "unknown error " + e.getMessage()),
                  false
            );
         }
      }
      
      return this;
   }
   
   public WannuoRewardVideoAd loadRewardVideo() {
      if (TextUtils.isEmpty(adParams.getThirdAdsId())) {
         callback.reportError(
               adParams.getChannelNumber(),
               channelName,
               adParams.getThirdAppId(),
               adParams.getThirdAdsId(),
               107,
               ErrorMessageFormatter.formatErrorMessage(
                     adParams.getChannelName(),
                     adParams.getChannelNumber(),
                     107,
                     "adId empty error"
               ),
               true
         );
         SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
      } else {
         if (adManager != null) {
            if (adListener != null) {
               // onAdRequest fires before the slot is built and the request is sent.
               adListener.onAdRequest(adParams);
            }
            // The slot carries the third-party ad id as slot id, plus the user id and extra info
            // from adParams.
            WNAdSlot adSlot = new WNAdSlot.Builder()
                  .setSlotId(adParams.getThirdAdsId())
                  .setUserId(adParams.getUserId())
                  .setMediaExtra(adParams.getExtraInfo())
                  .build();
            adManager.loadRewardVideoAd(adSlot, rewardListener);
         } else {
            // A null manager is reported as 105 with the last argument false and is not logged.
            callback.reportError(
                  adParams.getChannelNumber(),
                  channelName,
                  adParams.getThirdAppId(),
                  adParams.getThirdAdsId(),
                  105,
                  ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                        adParams.getChannelNumber(),
                        105,
                        "ad api object null"
                  ),
                  false
            );
         }
      }
      return this;
   }
   
   
   /**
    * channelNumber is not stored. The rewardListener field initializer runs before this body, so
    * the listener gets this while activity, adParams and the other fields still hold their
    * defaults.
    */
   public WannuoRewardVideoAd(Activity activity, String tag, String channelNumber, String channelPackage,
                 String channelName, AdInfo adParams, AdEventListener adCallback) {
      this.activity = activity;
      this.tag = tag;
      this.channelPackage = channelPackage;
      this.channelName = channelName;
      this.adParams = adParams;
      this.adListener = adCallback;
      self = this;
   }
   
   @Override
    public WannuoRewardVideoAd show() {
        // Without a stored ad, or when preloading is not allowed, nothing is shown and the call
        // only returns this.
        if (rewardVideoAd != null && adParams != null && adParams.isCanPreload()) {
           rewardVideoAd.showRewardVideoAd(activity);
        }
        return this;
    }
   
   public final WNRewardVideoAd.RewardVideoAdListener rewardListener = new WannuoRewardVideoListener(this);
   
   public static WannuoRewardVideoAd getSelf(WannuoRewardVideoAd ad) {
      return ad.self;
   }
   
   /**
    * getBaseInfo, getBaseConfig and getBaseSettings all return the same inherited callback object.
    */
   public static BaseAd getBaseInfo(WannuoRewardVideoAd ad) {
      return ad.callback;
   }
   
   public static BaseAd getBaseConfig(WannuoRewardVideoAd ad) {
      return ad.callback;
   }
   
   public static BaseAd getBaseSettings(WannuoRewardVideoAd ad) {
      return ad.callback;
   }
   
   public static AdEventListener getCallback(WannuoRewardVideoAd ad) {
      return ad.adListener;
   }
   
   public static String getTag(WannuoRewardVideoAd ad) {
      return ad.tag;
   }
   
   public static AdInfo getAdParams(WannuoRewardVideoAd ad) {
      return ad.adParams;
   }
   
   public static String getChannelName(WannuoRewardVideoAd ad) {
      return ad.channelName;
   }
   
   public static WNRewardVideoAd getRewardVideoAd(WannuoRewardVideoAd ad) {
      return ad.rewardVideoAd;
   }
   
   /**
    * Stores the ad and returns the value it assigned.
    */
   public static WNRewardVideoAd setRewardVideoAd(WannuoRewardVideoAd ad, WNRewardVideoAd value) {
      return ad.rewardVideoAd = value;
   }
   
   
   public static Activity getActivity(WannuoRewardVideoAd ad) {
      return ad.activity;
   }
}
