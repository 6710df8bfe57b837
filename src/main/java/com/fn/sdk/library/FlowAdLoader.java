/*
 * Loads feed ads from a channel SDK whose FnFlow class is created by reflection. createFlow makes
 * a FnFlow instance from channelPackage. loadAd then asks that instance for adCount ads for the
 * third-party ad id and routes the results to a FlowAdListener bound to this loader. An empty ad
 * id is reported as 107 before flow is checked, and loading with a null flow reports 105. Static
 * accessors give the listener read access to this loader's fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.dormelor.sdk.api.FnFlow;
import com.dormelor.sdk.api.FnFlowListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class FlowAdLoader extends ReflectiveAdBase<FlowAdLoader> {
   public String tag = "";
   public String channelPackage = "";
   public String channelName = "";
   public Activity activity;
   public FnFlow flow;
   public AdInfo adParams;
   /**
    * The default of 1 is always overwritten by the constructor. The value is passed to flow.loadAd
    * as the number of ads to request.
    */
   public int adCount = 1;
   public AdFlowCallback flowCallback;
   /**
    * This field initializer runs before the constructor body, so when the listener is built,
    * activity, tag, adParams and the other fields still hold their defaults.
    */
   public FnFlowListener flowListener = new FlowAdListener(this);
   
   /**
    * extendArgs is accepted but not stored.
    */
   public FlowAdLoader(Activity activity, String tag, String extendArgs, String channelPackage,
                       String channelName, AdInfo params, int adCount, AdFlowCallback adCallback) {
      this.activity = activity;
      this.tag = tag;
      this.channelPackage = channelPackage;
      this.channelName = channelName;
      this.adParams = params;
      this.adCount = adCount;
      this.flowCallback = adCallback;
   }
   
   public FlowAdLoader loadAd() {
      String error = "";
      if (TextUtils.isEmpty(adParams.getThirdAdsId())) {
         error = "adId empty error";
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
                     error
               ),
               true
         );
         SdkLog.logErrorWithTag(tag, new SdkError(107, error));
      } else {
         if (flow != null) {
            // onRelease receives adParams right before every load request that reaches the SDK.
            if (flowCallback != null) {
               flowCallback.onRelease(adParams);
            }
            flow.loadAd(activity, adParams.getThirdAdsId(), adCount, flowListener);
         } else {
            error = "ad api object null";
            callback.reportError(
                  adParams.getChannelNumber(),
                  channelName,
                  adParams.getThirdAppId(),
                  adParams.getThirdAdsId(),
                  105,
                  ErrorMessageFormatter.formatErrorMessage(
                        adParams.getChannelName(),
                        adParams.getChannelNumber(),
                        105,
                        error
                  ),
                  false
            );
            SdkLog.logErrorWithTag(tag, new SdkError(105, error));
         }
      }
      
      return this;
   }
   
   /**
    * Calls the no-argument constructor of the channel's api.FnFlow, so "com.dormelor.sdk" gives
    * "com.dormelor.sdk.api.FnFlow". There is no null check first, so every call creates a new
    * instance. Any failure is reported and logged as 106 and leaves flow unchanged; on a first
    * call flow stays null, and loadAd then reports 105.
    */
   public FlowAdLoader createFlow() {
      String error = "";
      try {
         Constructor constructor = findConstructor(
               String.format("%s.%s", channelPackage, "api.FnFlow")
         );
         flow = (FnFlow)constructor.newInstance();
      } catch (NoSuchMethodException | ClassNotFoundException e) {
         error = "No channel package at present " + e.getMessage();
         e.printStackTrace();
         callback.reportError(
               adParams.getChannelNumber(),
               channelName,
               adParams.getThirdAppId(),
               adParams.getThirdAdsId(),
               106,
               ErrorMessageFormatter.formatErrorMessage(
                     adParams.getChannelName(),
                     adParams.getChannelNumber(),
                     106,
                     error
               ),
               false
         );
         SdkLog.logErrorWithTag(tag, new SdkError(106, error));
      } catch (IllegalAccessException | InvocationTargetException e) {
         error = "unknown error " + e.getMessage();
         e.printStackTrace();
         callback.reportError(
               adParams.getChannelNumber(),
               channelName,
               adParams.getThirdAppId(),
               adParams.getThirdAdsId(),
               106,
               ErrorMessageFormatter.formatErrorMessage(
                     adParams.getChannelName(),
                     adParams.getChannelNumber(),
                     106,
                     error
               ),
               false
         );
         SdkLog.logErrorWithTag(tag, new SdkError(106, error));
      } catch (InstantiationException e) {
         error = "unknown error " + e.getMessage();
         callback.reportError(
               adParams.getChannelNumber(),
               channelName,
               adParams.getThirdAppId(),
               adParams.getThirdAdsId(),
               106,
               ErrorMessageFormatter.formatErrorMessage(
                     adParams.getChannelName(),
                     adParams.getChannelNumber(),
                     106,
                     error
               ),
               false
         );
         SdkLog.logErrorWithTag(tag, new SdkError(106, error));
      }
      
      return this;
   }
   
   public static AdFlowCallback getCallback(FlowAdLoader loader) {
      return loader.flowCallback;
   }
   
   public static AdInfo getAdParams(FlowAdLoader loader) {
      return loader.adParams;
   }
   public static String getChannelName(FlowAdLoader loader) {
      return loader.channelName;
   }
   
   /**
    * getBaseInfo and getBaseConfig both return the same inherited callback object.
    */
   public static BaseAd getBaseInfo(FlowAdLoader loader) {
      return loader.callback;
   }
   
   public static String getTag(FlowAdLoader loader) {
      return loader.tag;
   }
   
   public static BaseAd getBaseConfig(FlowAdLoader loader) {
      return loader.callback;
   }
}
