/*
 * Creates a content-feed view from the Baidu ad SDK by reflection for one ad source and reports
 * failures to the inherited BaseAd callback. initRequestParam must run before load: it builds the
 * request parameters, including a per-install user id kept in shared preferences, and load passes
 * whatever requestParam holds into the view constructor. View events go to a CpuAdStatusListener,
 * which reads this loader's state through the static accessors below. Each failure path reports a
 * numeric code, logs an SdkError and returns this.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

public class CpuAdLoader extends ReflectiveAdBase<CpuAdLoader> {

  public Activity activity;
  public CpuAdListener preparer;
  public String logTag = "";
  public CpuAdView cpuAdView;
  public String slotId = "";
  public ViewGroup container;
  /**
   * Stays null until initRequestParam succeeds; load passes it to the view constructor as it is.
   */
  public Object requestParam;
  public AdInfo adSource;
  public final CpuAdView.CpuAdViewInternalStatusListener statusListener = new CpuAdStatusListener(this);

  public CpuAdLoader(Activity activity, String logTag, String adId, String sdkPackage,
              final ViewGroup container, final String slotId, AdInfo item, CpuAdListener listener) {
    this.logTag = logTag;
    this.activity = activity;
    this.container = container;
    this.slotId = slotId;
    this.adSource = item;
    this.preparer = listener;
  }

  /**
   * Static accessors take the owner explicitly; CpuAdStatusListener imports them statically to
   * read this loader's state.
   */
  public static CpuAdView getCpuAdView(CpuAdLoader owner) {
    return owner.cpuAdView;
  }

  public static ViewGroup getContainer(CpuAdLoader owner) {
    return owner.container;
  }

  public static AdInfo getAdSource(CpuAdLoader owner) {
    return owner.adSource;
  }

  public static String getSlotId(CpuAdLoader owner) {
    return owner.slotId;
  }

  public static BaseAd getBaseLoader(CpuAdLoader owner) {
    return owner.callback;
  }

  public static String getLogTag(CpuAdLoader owner) {
    return owner.logTag;
  }

  public static CpuAdListener getPreparer(CpuAdLoader owner) {
    return owner.preparer;
  }

  public static BaseAd getBaseOwner(CpuAdLoader owner) {
    return owner.callback;
  }

  public CpuAdLoader load() {

    // An empty or null third-party ad id stops the load before onAdRequest fires. It reports code
    // 107 with the final flag true, while the 105 and 106 paths pass false.
    if (TextUtils.isEmpty(adSource.getThirdAdsId())) {
      callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
          adSource.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 107, "adId empty error"), true);
      SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
      return this;
    }


    // onAdRequest fires before the reflective lookup, so a listener sees a request even when the
    // view cannot be built.
    if (preparer != null) {
      preparer.onAdRequest(adSource);
    }
    String adCls = "CpuAdView";
    String toLoadCls = String.format("%s.%s", BaiduClassNames.getPackageName(), adCls);
    Constructor<?> adConstructor = null;
    try {
      // Looks up the five-argument constructor; the arguments passed to newInstance below must
      // follow these types in this order.
      adConstructor = findConstructor(toLoadCls, Context.class, String.class, int.class, CPUWebAdRequestParam.class, CpuAdView.CpuAdViewInternalStatusListener.class);
      // Defaults to 1022 when the source carries no unit id. Otherwise the text is parsed as an
      // int, and non-numeric text throws NumberFormatException out of load.
      int unitId = 1022;
      if (!TextUtils.isEmpty(adSource.getThirdUnitId())) {
        unitId = Integer.parseInt(adSource.getThirdUnitId());
      }
      cpuAdView = (CpuAdView) adConstructor.newInstance(activity, adSource.getThirdAppId(), unitId, requestParam, statusListener);
      // The view is created on the calling thread, but the ViewAttachTask built on this loader is
      // posted to the activity's UI thread.
      activity.runOnUiThread(new ViewAttachTask(this));
    } catch (NoSuchMethodException | ClassNotFoundException | InvocationTargetException | IllegalAccessException | InstantiationException e) {
      e.printStackTrace();
      // Any reflection failure, including an exception thrown inside the view constructor, is
      // reported as code 105 and leaves cpuAdView unchanged.
      callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
          adSource.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 105, "ad api object null"), false);
      SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
      return this;
    }
    return this;
  }


  public CpuAdLoader initRequestParam() {
    // Once a view exists, the parameters are not rebuilt, so later calls return without touching
    // requestParam.
    if (this.cpuAdView != null) {
      return this;
    }
    try {
      // The id is created once and reused across launches. On first use it is the first 16 of the
      // 32 hex characters of a random UUID with dashes removed, and commit writes it synchronously
      // before building continues.
      SharedPreferences sp = activity.getSharedPreferences("funeng", Context.MODE_PRIVATE);
      String cuId = sp.getString("cpu_outer_id", "");
      if (TextUtils.isEmpty(cuId)) {
        cuId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cpu_outer_id", cuId);
        editor.commit();
      }

      String clsAdBuilder = String.format("%s", BaiduClassNames.getCpuBuilderClassName());
      Constructor<?> classConstructor = findConstructor(clsAdBuilder);
      CPUWebAdRequestParam.Builder paramBuilder = (CPUWebAdRequestParam.Builder) classConstructor.newInstance();
      try {
        // extraInfo must exactly match a CpuLpFontSize constant name. valueOf throws for any other
        // text, and the catch then falls back to REGULAR, the same value used when extraInfo is
        // empty.
        paramBuilder.setLpFontSize(!TextUtils.isEmpty(adSource.getExtraInfo()) ? CpuLpFontSize.valueOf(adSource.getExtraInfo()) : CpuLpFontSize.REGULAR);
      } catch (Exception exception) {
        paramBuilder.setLpFontSize(CpuLpFontSize.REGULAR);
      }
      paramBuilder.setLpDarkMode(this.adSource.canPreload);
      paramBuilder.setCustomUserId(cuId);
      this.requestParam = paramBuilder.build();

    } catch (NoSuchMethodException noSuchMethodException) {
      // All three catches report code 106 with the final flag false and differ only in their
      // message prefix; requestParam keeps its earlier value.
      callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
          adSource.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 106, "No channel package at present " + noSuchMethodException.getMessage()), false);
      SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + noSuchMethodException.getMessage()));
      return this;
    } catch (ClassNotFoundException classNotFoundException) {
      callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
          adSource.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 106, "Channel interface error " + classNotFoundException.getMessage()), false);
      SdkLog.logErrorWithTag(logTag, new SdkError(106, "Channel interface error " + classNotFoundException.getMessage()));
      return this;
    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
      callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
          adSource.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
      SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
      return this;
    }
    return this;
  }

}
