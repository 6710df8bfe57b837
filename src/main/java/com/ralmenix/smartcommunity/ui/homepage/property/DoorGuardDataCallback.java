/*
 * Handles the result of the door guard advertisement request for the fragment. On success it
 * records the organization and load time, marks ads as loaded, stores the response as JSON in
 * preferences when it differs from the stored copy, shows the ad sources, refreshes the door list,
 * and then either shows a third-party bottom ad or hides the slide ad container. On failure it
 * shows a status hint instead. It changes the fragment's views directly, so those views must exist
 * when the task completes.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.text.TextUtils;
import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.List;

class DoorGuardDataCallback implements Continuation<SourceList,Void> {

    final DoorGuardFragment fragment;

    DoorGuardDataCallback(DoorGuardFragment doorGuardFragment) {
        fragment = doorGuardFragment;
    }

    @Override
    public Void then(Task<SourceList> task) throws Exception {
        SourceList result=task.getResult();
        if(result.ok()){
            List list=result.getSourceList();
            DebugLog.error(DoorGuardFragment.TAG,list.size()+", "+ list.toString());
            // These three fields record which organization and when the ads were loaded, and that
            // they were loaded.
            fragment.organizationSeq = LoginSession.currentAddress.getOrganizationSeq();
            fragment.lastAdsLoadTime = System.currentTimeMillis();
            fragment.adsLoaded = true;
            String currentCache = GsonUtil.toJson(result);
            String oldCache = PreferenceUtil.getString(fragment.mContext, "doorguid_adv_cache11", null);

            // The whole response is compared as JSON text. With no stored copy oldCache is null,
            // equals returns false, and the new JSON is written.
            if (currentCache.equals(oldCache)) {
                DebugLog.debug(DoorGuardFragment.TAG, "  广告未发生变化");
            } else {
                DebugLog.debug(DoorGuardFragment.TAG, "  广告发生变化!!!");
                PreferenceUtil.putString(fragment.mContext,
                        "doorguid_adv_cache11", currentCache);
            }
            // The ads are shown before the third-ad check, so they appear whichever branch
            // follows.
            fragment.showAdvSources(list, false);
            fragment.doorGroupAdapter.notifyDataSetChanged();
            // A third-party ad needs a bottom ad, a nonzero thirdAd and a non-empty slot. If
            // thirdAd is 0 or the slot is empty, the slide container is hidden.
            if(result.getBottomAd() !=null && result.getBottomAd().getThirdAd() !=0 && !TextUtils.isEmpty(result.getBottomAd().getThirdAdSlot())){
                // The slot and code are kept on the fragment before the ad is shown.
                fragment.pendingHint=result.getBottomAd().getThirdAdSlot();
                fragment.statusCode= result.getBottomAd().getThirdAd();
                fragment.showThirdAd( result.getBottomAd().getThirdAd(),result.getBottomAd().getThirdAdSlot());
            }else{
                fragment.slideAdvContainer.setVisibility(View.GONE);
                fragment.showSlideAdv=false;
            }
        }else{
            // Any non-ok result leaves the cache, the load time and the adsLoaded flag unchanged.
            fragment.showStatusHint(0, "数据加载失败，请稍后再试", false, false, true);
        }
        return null;
    }
}
