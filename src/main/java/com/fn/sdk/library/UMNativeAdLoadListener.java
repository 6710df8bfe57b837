/*
 * Turns a native ad loaded through the push ad API into a feed item for UmengFeedLoader. Once
 * checkAndDispatch accepts the ad, it is stored on the loader, gets a NativeAdEventListener, and
 * an inflated layout is filled with its title, content and an image loaded asynchronously; the
 * layout is bound to the ad and the resulting list goes to the loader's load callback. The String
 * overload reports a load failure as 107.
 */
package com.fn.sdk.library;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fn.sdk.R;
import com.fn.sdk.api.flow.model.FnFlowData;
import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.widget.UMNativeLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UMNativeAdLoadListener implements UPushAdApi.AdLoadListener<UMNativeAD> {

    public final UmengFeedLoader owner;

    public UMNativeAdLoadListener(UmengFeedLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a(UPushAdApi.AdType type, UMNativeAD ad) {
        // A null ad or a refused dispatch ends here: nothing is stored, inflated or passed to the
        // load callback.
        if (ad != null && owner.callback.checkAndDispatch(UmengFeedLoader.getAdInfo(owner).getChannelNumber(), UmengFeedLoader.getPosId(owner), UmengFeedLoader.getAdInfo(owner).getThirdAppId(), UmengFeedLoader.getAdInfo(owner).getThirdAdsId())) {
            UmengFeedLoader.setNativeAd(owner, ad);
            UmengFeedLoader.getNativeAd(owner).setAdEventListener(new NativeAdEventListener(this));
            List<FnFlowData> views = new ArrayList<>();
            // Inflated with a null parent, so the item view is not attached to any hierarchy here.
            View view = LayoutInflater.from(UmengFeedLoader.getActivity(owner)).inflate(R.layout.fn_upush_feed_item_layout, null);
            UMNativeLayout nativeLayout = view.findViewById(R.id.ad_layout);
            ImageView imageView = view.findViewById(R.id.iv_image);
            TextView titleView = view.findViewById(R.id.tv_title);
            TextView contentView = view.findViewById(R.id.tv_content);

            // With an empty image URL no item is built and bindView is skipped, so onLoaded still
            // runs but receives an empty list.
            if (!TextUtils.isEmpty(ad.getImageUrl())) {
                try {
                    // The bitmap arrives later through FeedImageLoadCallback on the UI thread; a
                    // malformed URL is only printed, and the title, content and item are still
                    // built.
                    AdImageLoader.load(new URL(ad.getImageUrl()), 0, 0, new FeedImageLoadCallback(this, imageView));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                titleView.setText(ad.getTitle());
                contentView.setText(ad.getContent());
                FnFlowData flowData = new FnFlowData(7);
                flowData.setViews(view);
                views.add(flowData);

                List<View> showViews = new ArrayList<>();
                showViews.add(nativeLayout);
                // Only the native layout is passed as a view for the ad to track.
                UmengFeedLoader.getNativeAd(owner).bindView(UmengFeedLoader.getActivity(owner), nativeLayout, showViews);
            }
            if (UmengFeedLoader.getLoadCallback(owner) != null) {
                UmengFeedLoader.getLoadCallback(owner).onLoaded(views, UmengFeedLoader.getAdInfo(owner));
            }
        }
    }

    public void a(UPushAdApi.AdType type, String s) {
        // Reports 107 with -1 in the formatted message: s = "no fill" gives "{[name-number]
        // code:-1, message:no fill}".
        owner.callback.reportError(UmengFeedLoader.getAdInfo(owner).getChannelNumber(), UmengFeedLoader.getPosId(owner), UmengFeedLoader.getAdInfo(owner).getThirdAppId(), UmengFeedLoader.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(UmengFeedLoader.getAdInfo(owner).getChannelName(),UmengFeedLoader.getAdInfo(owner).getChannelNumber(), -1, s), true);
        SdkLog.logErrorWithTag(UmengFeedLoader.getTag(owner), new SdkError(107, String.format("onNoAD: on ad error, %d, %s", -1, s)));
    }
}
