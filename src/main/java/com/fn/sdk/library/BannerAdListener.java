/*
 * Forwards events from the unified banner listener to the owning BannerAdLoader. Each event is
 * logged under the loader's tag, and clicks, closes, exposures, loads and requests are passed on
 * to the loader's callback24 when it is set. Failures are reported through the loader's callback
 * or its ad manager. onADReceive puts the banner view into the loader's container only after
 * checkAndDispatch returns true. The loader's isReady, isRequesting and isLoaded flags make
 * exposure, receive and no-ad handling act at most once while each flag stays set.
 */
package com.fn.sdk.library;

import android.annotation.SuppressLint;

import com.dormelor.gdt.listener.FnUnifiedBannerADListener;

public class BannerAdListener implements FnUnifiedBannerADListener {
   /**
    * All state this listener reads or writes belongs to the owner and is reached through
    * BannerAdLoader's static accessors.
    */
   public final BannerAdLoader owner;
   
   public BannerAdListener(BannerAdLoader owner) {
      this.owner = owner;
   }
   
   @Override
   public void onADClicked() {
      SdkLog.logDebugWithTag(BannerAdLoader.getErrorTag(owner), "onADClicked");
      if (owner.callback24 != null) {
         owner.callback24.onAdClicked(BannerAdLoader.getAdInfo(owner));
      }
   }
   
   @Override
   public void onADCloseOverlay() {
      SdkLog.logDebugWithTag(BannerAdLoader.getErrorTag(owner), "onADCloseOverlay");
   }
   
   @Override
   public void onADClosed() {
      // The dismissal goes to callback24 before destroyAd runs, so the callback is made before the
      // loader's ad is torn down.
      SdkLog.logDebugWithTag(BannerAdLoader.getErrorTag(owner), "onADClosed");
      if (owner.callback24 != null) {
         owner.callback24.onAdDismissed(BannerAdLoader.getAdInfo(owner));
      }
      BannerAdLoader.destroyAd(owner);
   }
   
   @Override
   public void onADExposure() {
      // Only the first exposure is forwarded; later exposures find isReady already true and are
      // dropped without logging.
      if (!BannerAdLoader.getIsReady(owner)) {
         BannerAdLoader.setIsReady(owner, true);
         SdkLog.logDebugWithTag(BannerAdLoader.getErrorTag(owner), "onADExposure");
         if (owner.callback24 != null) {
            owner.callback24.onAdExposure(BannerAdLoader.getAdInfo(owner));
         }
      }
   }
   
   @Override
   public void onADLeftApplication() {
      SdkLog.logDebugWithTag(BannerAdLoader.getErrorTag(owner), "onADLeftApplication");
   }
   
   @Override
   public void onADOpenOverlay() {
      SdkLog.logDebugWithTag(BannerAdLoader.getErrorTag(owner), "onADOpenOverlay");
   }
   
   @Override
   public void onADReceive() {
      // With no container there is nowhere to put the banner, so the event is reported as 109 with
      // the last argument false and nothing is shown.
      if (BannerAdLoader.getContainer(owner) == null) {
         owner.callback.reportError(
               BannerAdLoader.getAdInfo(owner).getChannelNumber(),
               BannerAdLoader.getChannel(owner),
               BannerAdLoader.getAdInfo(owner).getThirdAppId(),
               BannerAdLoader.getAdInfo(owner).getThirdAdsId(),
               109,
               ErrorMessageFormatter.formatErrorMessage(
                     BannerAdLoader.getAdInfo(owner).getChannelName(),
                     BannerAdLoader.getAdInfo(owner).getChannelNumber(),
                     109,
                     "ad show view container error"),
               false
         );
      } else {
         // A repeated receive finds isRequesting true and neither re-adds the banner nor calls
         // onAdLoaded a second time.
         if (!BannerAdLoader.getIsRequesting(owner)) {
            SdkLog.logDebugWithTag(BannerAdLoader.getErrorTag(owner), "onADReceive");
            BannerAdLoader.setIsRequesting(owner, true);
            // When checkAndDispatch returns false, this channel's result is not used: the banner
            // is neither attached nor announced.
            if (owner.callback.checkAndDispatch(
                  BannerAdLoader.getAdInfo(owner).getChannelNumber(),
                  BannerAdLoader.getChannel(owner),
                  BannerAdLoader.getAdInfo(owner).getThirdAppId(),
                  BannerAdLoader.getAdInfo(owner).getThirdAdsId()
            )) {
               // The container is cleared first, so after the add it holds only this banner.
               BannerAdLoader.getContainer(owner).removeAllViews();
               BannerAdLoader.getContainer(owner).addView(
                     BannerAdLoader.getBannerAd(owner).banner,
                     BannerAdLoader.layoutParamsFor(owner,
                           BannerAdLoader.getActivity(owner)));
               if (owner.callback24 != null) {
                  owner.callback24.onAdLoaded(BannerAdLoader.getAdInfo(owner));
               }
            }
         }
      }
   }
   
   @SuppressLint("DefaultLocale")
   @Override
   public void onNoAD(int code, String message) {
      // The failure is reported and logged only once, but destroyAd below runs on every call.
      if (!BannerAdLoader.getIsLoaded(owner)) {
         BannerAdLoader.setIsLoaded(owner, true);
         // The report always carries 107, while the SDK's own code and message appear only in the
         // formatted text; the last argument is true here.
         BannerAdLoader.getAdManager(owner).reportError(
               BannerAdLoader.getAdInfo(owner).getChannelNumber(),
               BannerAdLoader.getChannel(owner),
               BannerAdLoader.getAdInfo(owner).getThirdAppId(),
               BannerAdLoader.getAdInfo(owner).getThirdAdsId(),
               107,
               ErrorMessageFormatter.formatErrorMessage(
                     BannerAdLoader.getAdInfo(owner).getChannelName(),
                     BannerAdLoader.getAdInfo(owner).getChannelNumber(),
                     code,
                     message
               ),
               true
         );
         SdkLog.logErrorWithTag(
               BannerAdLoader.getErrorTag(owner),
               new SdkError(107, String.format("onNoAD: on ad error, %d, %s", code, message)));
      }
      BannerAdLoader.destroyAd(owner);
   }
   
   
   @Override
   public void onRequest() {
      if (owner.callback24 != null){
         owner.callback24.onAdRequest(BannerAdLoader.getAdInfo(owner));
      }

   }
}
