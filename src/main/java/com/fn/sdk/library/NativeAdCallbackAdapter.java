/*
 * Receives native-ad events from the SDK's NativeAdListener for a NativeAdLoader and reports them
 * to the loader's flow callback. Each event carries an FnFlowData built with 4, plus the loader's
 * AdInfo. A loaded campaign list is turned into inflated views, one for each campaign that has an
 * image URL, and each image loads asynchronously through AdImageLoader. Failures go to the
 * loader's stats tracker as code 107. All loader state is read through NativeAdLoader's static
 * accessors.
 */
package com.fn.sdk.library;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fn.sdk.R;
import com.fn.sdk.api.flow.model.FnFlowData;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.widget.MBAdChoice;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class NativeAdCallbackAdapter implements NativeListener.NativeAdListener {
    public final NativeAdLoader owner;

    public NativeAdCallbackAdapter(NativeAdLoader owner) {
        this.owner = owner;
    }

    /**
     * The int overload reports an exposure using a fresh FnFlowData with no view attached.
     */
    @Override
    public void a(int i) {
        if (NativeAdLoader.getCallback(owner) != null) {
            NativeAdLoader.getCallback(owner).onExposure(new FnFlowData(4), NativeAdLoader.getAdRequest(owner));
        }
    }

    /**
     * Click: the campaign's native ad object is cast to View and attached to the data. Any
     * exception, including a failed cast, silently drops the click event.
     */
    @Override
    public void a(Campaign campaign) {
        try {
            SdkLog.logDebugWithTag(NativeAdLoader.getTag(owner), "onADClicked");
            FnFlowData fd = new FnFlowData(4);
            fd.setViews((View) campaign.getNativead());
            if (NativeAdLoader.getCallback(owner) != null) {
                NativeAdLoader.getCallback(owner).onClick(fd, NativeAdLoader.getAdRequest(owner));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The String overload is treated as a no-ad failure. The string becomes the message and -1 is
     * used as the channel error code.
     */
    @Override
    public void a(String s) {
        NativeAdLoader.getStatsTrackerHelper(owner).reportError(NativeAdLoader.getAdRequest(owner).getChannelNumber(), (NativeAdLoader.getSlotId(owner)), NativeAdLoader.getAdRequest(owner).getThirdAppId(), NativeAdLoader.getAdRequest(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(NativeAdLoader.getAdRequest(owner).getChannelName(), NativeAdLoader.getAdRequest(owner).getChannelNumber(), -1, s), true);
        SdkLog.logErrorWithTag(NativeAdLoader.getTag(owner), new SdkError(107, String.format("onNoAD: on ad error, %d, %s", -1, s)));
    }

    @Override
    public void a(List<Frame> list) {

    }

    @Override
    public void a(List<Campaign> campaigns, int type) {
        //如果返回异常数据不继续处理
        if (!(NativeAdLoader.getStatsTracker(owner).checkAndDispatch(NativeAdLoader.getAdRequest(owner).getChannelNumber(), (NativeAdLoader.getSlotId(owner)), NativeAdLoader.getAdRequest(owner).getThirdAppId(), NativeAdLoader.getAdRequest(owner).getThirdAdsId()))) {
            return;
        }
        SdkLog.logDebugWithTag(NativeAdLoader.getTag(owner), "onADLoad");
        int size = campaigns.size();
        List<FnFlowData> fds = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            Campaign campaign = campaigns.get(i);
            // Each campaign gets its own layout, inflated with no parent so the callback can
            // attach it wherever it needs.
            final View layout = LayoutInflater.from(NativeAdLoader.getActivity(owner)).inflate(R.layout.fn_mbridge_demo_mul_big_ad_content, null);
            ImageView bigImageView = layout.findViewById(R.id.mbridge_demo_iv_image);
            // A campaign with an empty image URL is skipped entirely, so the list given to
            // onLoaded can be shorter than campaigns. For example, three campaigns with one URL
            // missing yield two entries.
            if (!TextUtils.isEmpty(campaign.getImageUrl())) {
                try {
                    // The image is fetched with 0, 0 as size arguments, and CampaignImageCallback
                    // receives the image view, layout and campaign. A malformed URL is only
                    // printed, and the layout is still added without an image.
                    AdImageLoader.load(new URL(campaign.getImageUrl()), 0, 0, new CampaignImageCallback(this, bigImageView, layout, campaign));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                TextView appNameTv = layout.findViewById(R.id.mbridge_demo_bt_app_name);
                // The ad-choice view is resized to the width and height the campaign reports
                // before the campaign is bound to it.
                MBAdChoice adChoiceImg = layout.findViewById(R.id.mbridge_demo_native_adchoice);//获取Adchoice区域的大小
                int height = campaign.getAdchoiceSizeHeight();
                int width = campaign.getAdchoiceSizeWidth();
                ViewGroup.LayoutParams lp = adChoiceImg.getLayoutParams();
                lp.width = width;
                lp.height = height;
                adChoiceImg.setLayoutParams(lp);
                adChoiceImg.setCampaign(campaign);
                appNameTv.setText(campaign.getAppName());
                FnFlowData fd = new FnFlowData(4);
                fd.setViews(layout);
                fds.add(fd);
            }
        }

        // onLoaded is called even when fds is empty.
        if (NativeAdLoader.getCallback(owner) != null) {
            NativeAdLoader.getCallback(owner).onLoaded(fds, NativeAdLoader.getAdRequest(owner));
        }
    }
}
