/*
 * Picks and starts the bottom third-party ad for the personal center once the source list arrives.
 * The platform flag chooses which of the two ad views is shown and loaded, and the other is
 * hidden. The callback passed in is wired to whichever view loads. When the response holds no
 * usable ad slot, the container falls back to the load-failure image.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.text.TextUtils;
import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexAdsBinder;

class BottomAdContinuation implements Continuation<SourceList, Void> {
    final MyPersonalCenterFragment fragment;
    final IndexAdsBinder.PageSelectedListener callback;
    BottomAdContinuation(MyPersonalCenterFragment fragment, IndexAdsBinder.PageSelectedListener callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Void then(Task<SourceList> task) throws Exception {
        SourceList rsp = task.getResult();
        // A response that is not ok changes nothing: neither ad view is touched and no fallback
        // image is set.
        if (rsp.ok()) {
            // All three conditions must hold: a bottom ad exists, its platform flag is non-zero
            // and its slot id is non-empty.
            if (rsp.getBottomAd() != null && rsp.getBottomAd().getThirdAd() != 0 && !TextUtils.isEmpty(rsp.getBottomAd().getThirdAdSlot())) {
                String slotId = rsp.getBottomAd().getThirdAdSlot();
                int thirdAdPlatFlag = rsp.getBottomAd().getThirdAd();
                SourceList.SourceBean adSource = new SourceList.SourceBean();
                adSource.setThirdAdSlot(slotId);
                // Flag 2 shows ttAdView and hides tencentAdView, and flag 4 does the reverse. Any
                // other non-zero flag matches neither branch, so no ad loads and no fallback image
                // is set.
                if (thirdAdPlatFlag == 2) {
                    fragment.tencentAdView.setVisibility(View.GONE);
                    fragment.ttAdView.setVisibility(View.VISIBLE);
                    adSource.setSourceURL("");
                    // The listener is set first: setSource starts the load, whose result it hears.
                    fragment.ttAdView.setCallback(callback);
                    fragment.ttAdView.setSource(adSource, 0);
                } else if (thirdAdPlatFlag == 4) {
                    fragment.tencentAdView.setVisibility(View.VISIBLE);
                    fragment.ttAdView.setVisibility(View.GONE);
                    adSource.setSourceURL("");
                    fragment.tencentAdView.setLoadListener(callback);
                    // The ad width is the full screen width in pixels, read from the activity's
                    // display metrics, and it is set before setSourceData.
                    fragment.tencentAdView.setAdWidth(fragment.getActivity().getResources().getDisplayMetrics().widthPixels)
                            .setSourceData(adSource);
                }
            } else {
                fragment.advContainer.setBackground(fragment.getResources().getDrawable(R.drawable.img_personal_adv_load_fail));
            }
        }
        return null;
    }
}
