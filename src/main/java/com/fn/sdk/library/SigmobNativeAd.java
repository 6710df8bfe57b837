/*
 * Drives one native ad request through the Sigmob classes, which are reached by reflection under
 * the package name given at construction. createNativeAd first invokes that package's
 * WindAds.requestPermission. It then builds a WindNativeAdRequest and, only if none exists yet, a
 * WindNativeUnifiedAd. loadAd must follow: it attaches the shared load listener and starts the
 * load. Failures are reported through the inherited callback with codes 106, 105 or 107 and logged
 * under adId.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SigmobNativeAd extends ReflectiveAdBase<SigmobNativeAd> {

  public Activity activity = null;
  public String adId = "";
  public String sdkPackage = "";
  public String posId = "";
  public AdInfo adRequest;
  /**
   * The requested number of ads, clamped into 1..3 when the request is built and again in loadAd.
   */
  public int adCount = 1;
  /**
   * Incremented on every createNativeAd call, and sent both as the request's second argument and
   * as user_id.
   */
  public int requestCount = 0;

  public AdFlowCallback eventListener;

  public WindNativeUnifiedAd nativeAd;//信息流api对象
  /**
   * One listener instance per ad, attached to nativeAd on each loadAd.
   */
  public final WindNativeUnifiedAd.WindNativeAdLoadListener loadListener = new WindNativeLoadListener(this);

  public SigmobNativeAd(Activity activity, String adId, String adMode, String sdkPackage,
                        String posId, AdInfo adData, int adCount, AdFlowCallback callback) {
    this.activity = activity;
    this.adId = adId;
    this.sdkPackage = sdkPackage;
    this.posId = posId;
    this.adRequest = adData;
    this.adCount = adCount;
    this.eventListener = callback;
  }

  // Static accessors used by the listener classes of this ad
  public static AdInfo getAdData(SigmobNativeAd ad) {
    return ad.adRequest;
  }

  public static String getPosId(SigmobNativeAd ad) {
    return ad.posId;
  }

  public static BaseAd getBaseAdRef(SigmobNativeAd ad) {
    return ad.callback;
  }

  public static String getTag(SigmobNativeAd ad) {
    return ad.adId;
  }

  public static BaseAd getBaseAd(SigmobNativeAd ad) {
    return ad.callback;
  }

  public static AdFlowCallback getCallback(SigmobNativeAd ad) {
    return ad.eventListener;
  }

  public static Activity getActivity(SigmobNativeAd ad) {
    return ad.activity;
  }

  /**
   * 创建总信息流API包装
   */
  public SigmobNativeAd createNativeAd() {
    try {
      // The permission method is invoked with a null receiver, as a static call, before any
      // request object is built; a missing class or method lands in the first catch.
      Method permissionMethod = findMethod(String.format("%s.%s", this.sdkPackage, "WindAds"),
          "requestPermission", Activity.class);
      permissionMethod.invoke(null, activity);
      // Counting starts at 1, so the first call sends "1" as both the user_id value and the
      // request's second argument.
      requestCount++;
      Map<String, Object> map = new HashMap<>();
      map.put("user_id", String.valueOf(requestCount));
      Constructor<?> requestConstructor = findConstructor(
          String.format("%s.%s", sdkPackage, "natives.WindNativeAdRequest"),
          String.class,
          String.class,
          int.class,
          Map.class
      );
      // The count passed is clamped: an adCount of 0 becomes 1, 5 becomes 3, and 2 stays 2.
      Object requestValue = requestConstructor.newInstance(
          adRequest.getThirdAdsId(),
          String.valueOf(requestCount),
          Math.max(1, Math.min(3, adCount)),
          map
      );
      Constructor<?> windNativeAdRequestConstructor = findConstructor(
          String.format("%s.%s", sdkPackage, "natives.WindNativeUnifiedAd"),
          WindNativeAdRequest.class
      );

      // An existing nativeAd is kept, so later calls still bump requestCount and build a request
      // object but do not replace the ad that loadAd uses.
      if (nativeAd == null) {
        nativeAd = (WindNativeUnifiedAd) windNativeAdRequestConstructor.newInstance(requestValue);
      }
      return this;
    } catch (NoSuchMethodException | ClassNotFoundException e) {
      // Reported as 106 with a "No channel package" message. The method still returns this and
      // leaves nativeAd null if it was unset, so a following loadAd reports 105.
      e.printStackTrace();
      callback.reportError(
          adRequest.getChannelNumber(), posId, adRequest.getThirdAppId(),
          adRequest.getThirdAdsId(),
          106,
          ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(),
              106,
              "No channel package at present " + e.getMessage()
          ),
          false
      );
      SdkLog.logErrorWithTag(adId, new SdkError(
          106,
          "No channel package at present " + e.getMessage()
      ));
    } catch (IllegalAccessException | InvocationTargetException e) {
      // Illegal access, or an exception thrown inside the permission call or a constructor, is
      // reported as 106 with an "unknown error" message.
      e.printStackTrace();
      callback.reportError(
          adRequest.getChannelNumber(), posId, adRequest.getThirdAppId(),
          adRequest.getThirdAdsId(),
          106,
          ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(),
              106, "unknown error " + e.getMessage()
          ),
          false
      );
      SdkLog.logErrorWithTag(adId, new SdkError(106,
          "unknown error " + e.getMessage()
      ));
    } catch (InstantiationException e) {
      e.printStackTrace();
      callback.reportError(
          adRequest.getChannelNumber(), posId, adRequest.getThirdAppId(),
          adRequest.getThirdAdsId(),
          106,
          ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(),
              106,
              "api init error " + e.getMessage()
          ),
          false
      );
      SdkLog.logErrorWithTag(adId, new SdkError(106,
          "class init error " + e.getMessage()
      ));
    }
    return this;
  }

  public SigmobNativeAd loadAd() {
    // An empty third-party ad id is checked first and reported as 107 with the last argument true,
    // before nativeAd is examined.
    if (!TextUtils.isEmpty(adRequest.getThirdAdsId())) {
      if (nativeAd != null) {
        if (null != eventListener) {
          // onRelease is sent before the load starts and before the count is clamped.
          eventListener.onRelease(adRequest);
        }
        // The stored adCount itself changes here, so 7 is stored as 3; the request object built
        // earlier already carried its own clamped count.
        if (adCount <= 0) {
          adCount = 1;
        }
        if (adCount > 3) {
          adCount = 3;
        }
        // The listener is attached on every load, right before loadAd is called.
        nativeAd.setNativeAdLoadListener(loadListener);
        nativeAd.loadAd();
      } else {
        // Without an earlier successful createNativeAd, nativeAd is null and the load is refused
        // with code 105.
        callback.reportError(
            adRequest.getChannelNumber(), posId, adRequest.getThirdAppId(),
            adRequest.getThirdAdsId(),
            105,
            ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(),
                105,
                "ad api object null"
            ),
            false
        );
        SdkLog.logErrorWithTag(adId, new SdkError(105,
            "ad adpi object null"
        ));
      }
    } else {
      callback.reportError(
          adRequest.getChannelNumber(), posId, adRequest.getThirdAppId(),
          adRequest.getThirdAdsId(),
          107,
          ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(),
              107,
              "adId empty error"
          ),
          true
      );
      SdkLog.logErrorWithTag(adId, new SdkError(107,
          "adId empty error"
      ));
    }
    return this;
  }


}
