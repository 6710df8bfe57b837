/*
 * Wraps a content page from the channel SDK. initLoadManager gets a KsLoadManager by reflection.
 * loadContentPage then builds a KsScene through a reflected builder constructor, loads the page,
 * binds page and video listeners, and passes the page fragment to the listener inside contentData.
 * initLoadManager must run first: if loadManager is still null, loading reports 105. Failures go
 * to the inherited callback as 105, 106 or 107 and are logged under tag. The static accessors let
 * the listener classes read this object's fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.api.contentalliance.FnContentAllianceData;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ContentAllianceAd extends ReflectiveAdBase<ContentAllianceAd> {
   public String tag = "";
   public String channelPackage = "";
   public AdInfo adData;
   public KsContentPage contentPage;
   public FnContentAllianceData contentData;
   public KsLoadManager loadManager;
   public String channelName = "";
   public ContentAllianceListener listener;
   
   /**
    * The channelNumber and container arguments are not stored, and contentData always starts as a
    * fresh, empty FnContentAllianceData.
    */
   public ContentAllianceAd(Activity activity, String tag, String channelNumber, String channelPackage,
                            ViewGroup container, String channelName, AdInfo params, ContentAllianceListener listener) {
      this.contentData = new FnContentAllianceData();
      this.tag = tag;
      this.channelPackage = channelPackage;
      this.channelName = channelName;
      this.adData = params;
      this.listener = listener;
   }
   
   /**
    * Returns this on every path. On success the listener gets onAdRequest, onAllianceLoaded and
    * onPageEnter, in that order.
    */
   public ContentAllianceAd loadContentPage() {
      String error = "";
      // An empty ad id is reported as 107 with the last argument true, and no load is attempted.
      if (TextUtils.isEmpty(adData.getThirdAdsId())) {
         callback.reportError(
               adData.getChannelNumber(),
               channelName,
               adData.getThirdAppId(),
               adData.getThirdAdsId(),
               107,
               ErrorMessageFormatter.formatErrorMessage(
                     adData.getChannelName(),
                     adData.getChannelNumber(),107,"adId empty error"
               ),
               true
         );
         SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
      } else {
         if (loadManager != null) {
            try {
               // The class name is built from channelPackage, so "com.kwad.sdk" gives
               // "com.kwad.sdk.api.KsScene$Builder". The $ is the binary name of the nested
               // Builder class.
               Constructor contentPageConstructor = findConstructor(
                     String.format("%s.%s", channelPackage, "api.KsScene$Builder"),
                     long.class);
               // The ad id must parse as a decimal long. Long.valueOf throws NumberFormatException
               // otherwise, which is reported by one of the catches below.
               KsScene scene = ((KsScene.Builder)contentPageConstructor
                  .newInstance(Long.valueOf(adData.getThirdAdsId()))).build();
               if (listener != null) {
                  listener.onAdRequest(adData);
               }
               // contentPage must be assigned before bindListeners, which does nothing while the
               // page is null.
               contentPage = loadManager.loadContentPage(scene);
               bindListeners();
               contentData.setType(2);
               contentData.setItem(contentPage.getFragment());
   
               if (listener != null) {
                  listener.onAllianceLoaded(contentData, adData);
               }
               if (listener != null) {
                  // onPageEnter is given a new, empty ContentItem, not an item taken from the
                  // loaded page.
                  listener.onPageEnter(new FnContentAllianceData.ContentItem(), adData);
               }
               // This early return is what keeps a successful load away from the shared error log
               // after the catches.
               return this;
            } catch (NoSuchMethodException e) {
               error = "No channel package at present " + e.getMessage();
               callback.reportError(
                     adData.getChannelNumber(),
                     channelName,
                     adData.getThirdAppId(),
                     adData.getThirdAdsId(),
                     106,
                     ErrorMessageFormatter.formatErrorMessage(
                           adData.getChannelName(),
                           adData.getChannelNumber(),
                           106,
                           error
                     ),
                     false
               );
            } catch (ClassNotFoundException e) {
               error = "Channel interface error " + e.getMessage();
               callback.reportError(
                     adData.getChannelNumber(),
                     channelName,
                     adData.getThirdAppId(),
                     adData.getThirdAdsId(),
                     106,
                     ErrorMessageFormatter.formatErrorMessage(
                           adData.getChannelName(),
                           adData.getChannelNumber(),
                           106,
                           error
                     ),
                     false
               );
            } catch (IllegalAccessException | InvocationTargetException | NumberFormatException e) {
               error = "unknown error " + e.getMessage();
               callback.reportError(
                     adData.getChannelNumber(),
                     channelName,
                     adData.getThirdAppId(),
                     adData.getThirdAdsId(),
                     106,
                     ErrorMessageFormatter.formatErrorMessage(
                           adData.getChannelName(),
                           adData.getChannelNumber(),
                           106,
                           error
                     ),
                     false
               );
            } catch (InstantiationException e) {
               error = "api init error " + e.getMessage();
               callback.reportError(
                     adData.getChannelNumber(),
                     channelName,
                     adData.getThirdAppId(),
                     adData.getThirdAdsId(),
                     106,
                     ErrorMessageFormatter.formatErrorMessage(
                           adData.getChannelName(),
                           adData.getChannelNumber(),
                           106,
                           error
                     ),
                     false
               );
               // The report above carries "api init error", but this reassignment means the log
               // line below records "class init error".
               error = "class init error " + e.getMessage();
            }
            // Reached after any caught exception, and logs 106 with whichever error text the catch
            // set.
            SdkLog.logErrorWithTag(tag, new SdkError(106, error));
         } else {
            // loadManager is null here when initLoadManager was not called or its reflection
            // failed.
            error = "ad api object null";
            callback.reportError(
                  adData.getChannelNumber(),
                  channelName,
                  adData.getThirdAppId(),
                  adData.getThirdAdsId(),
                  105,
                  ErrorMessageFormatter.formatErrorMessage(
                        adData.getChannelName(),
                        adData.getChannelNumber(),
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
    * Runs only while loadManager is null, so a second call keeps the first manager. getLoadManager
    * is invoked with a null receiver as a static method of "<channelPackage>.api.KsAdSDK". On any
    * failure the manager stays null, and the error is reported and logged as 106.
    */
   public ContentAllianceAd initLoadManager() {
      if (loadManager == null) {
         try {
            Method getManager = findMethod(
                  String.format("%s.%s", channelPackage, "api.KsAdSDK"),
                  "getLoadManager");
            loadManager = (KsLoadManager)getManager.invoke(null);
         } catch (NoSuchMethodException e) {
            String err = "No channel package at present " + e.getMessage();
            callback.reportError(
                  adData.getChannelNumber(),
                  channelName,
                  adData.getThirdAppId(),
                  adData.getThirdAdsId(),
                  106,
                  ErrorMessageFormatter.formatErrorMessage(
                        adData.getChannelName(),
                        adData.getChannelNumber(),
                        106,
                        err
                  ),
                  false
            );
            SdkLog.logErrorWithTag(tag, new SdkError(106, err));
         } catch (ClassNotFoundException e) {
            String err = "Channel interface error " + e.getMessage();
            callback.reportError(
                  adData.getChannelNumber(),
                  channelName,
                  adData.getThirdAppId(),
                  adData.getThirdAdsId(),
                  106,
                  ErrorMessageFormatter.formatErrorMessage(
                        adData.getChannelName(),
                        adData.getChannelNumber(),
                        106,
                        err
                  ),
                  false
            );
            SdkLog.logErrorWithTag(tag, new SdkError(106, err));
         } catch (IllegalAccessException | InvocationTargetException e) {
            String err = "unknown error " + e.getMessage();
            callback.reportError(
                  adData.getChannelNumber(),
                  channelName,
                  adData.getThirdAppId(),
                  adData.getThirdAdsId(),
                  106,
                  ErrorMessageFormatter.formatErrorMessage(
                        adData.getChannelName(),
                        adData.getChannelNumber(),
                        106,
                        err
                  ),
                  false
            );
            SdkLog.logErrorWithTag(tag, new SdkError(106, err));
         }
      }
      
      return this;
   }
   
   /**
    * Both listeners receive this loader and read its state through the static accessors below.
    */
   public final void bindListeners() {
      if (contentPage != null){
         contentPage.setPageListener(new ContentPageListener(this));
         contentPage.setVideoListener(new ContentVideoListener( this));
      }
   }
   
   public static String getChannelName(com.fn.sdk.library.ContentAllianceAd ad) {
      return ad.channelName;
   }
   
   /**
    * Returns the inherited callback object, the same one used for error reports.
    */
   public static BaseAd getBaseInfo(com.fn.sdk.library.ContentAllianceAd ad) {
      return ad.callback;
   }
   
   public static AdInfo getAdData(com.fn.sdk.library.ContentAllianceAd ad) {
      return ad.adData;
   }
   
   public static FnContentAllianceData getContentData(com.fn.sdk.library.ContentAllianceAd ad) {
      return ad.contentData;
   }
   
   public static ContentAllianceListener getCallback(com.fn.sdk.library.ContentAllianceAd ad) {
      return ad.listener;
   }
   
   public static FnContentAllianceData.ContentItem convertItem(com.fn.sdk.library.ContentAllianceAd ad, KsContentPage.ContentItem itemData) {
      return ad.convertItem(itemData);
   }
   
   /**
    * Copies only the id, material type, position and video duration. Any other field of the SDK
    * item is not carried over.
    */
   public final FnContentAllianceData.ContentItem convertItem(KsContentPage.ContentItem itemData) {
      FnContentAllianceData.ContentItem item = new FnContentAllianceData.ContentItem();
      item.setId(itemData.id);
      item.setMaterialType(itemData.materialType);
      item.setPosition(itemData.position);
      item.setVideoDuration(itemData.videoDuration);
      return item;
   }
   
}
