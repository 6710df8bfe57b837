/*
 * Loads and shows a rewarded video through the com.qq.e RewardVideoAD for the YYRewardVideoProxy
 * contract. loadAd builds the ad with the listener from bindGDTVideoListener. It then attaches
 * server-side verification options made from the placement's user id and custom data, and starts
 * loading, after which show plays the ad. Every SDK event is mapped onto mAdListener except
 * errors, which go to mEvent. The download confirmation hook is attached once the ad is shown.
 */
package com.brabevel.yesdk.comm.platform.gdt

import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.qq.e.comm.util.AdError
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.utils.UELogger

class TXRewardController : YYRewardVideoProxy() {

    /**
     * Null until loadAd runs, so show and setDownloadConfirmListener do nothing before then.
     */
    private var mGDTVideoAd: RewardVideoAD? = null


    override fun loadAd(id: String) {
        mGDTVideoAd = RewardVideoAD(context, id, bindGDTVideoListener(), true)
        //获取广告加载时候需要的验证服务端参数
        val options = ServerSideVerificationOptions.Builder()
            .setUserId(mPlacement.userID)
            .setCustomData(mPlacement.customData)
            .build()
        //初始化服务端的参数
        mGDTVideoAd?.setServerSideVerificationOptions(options)
        // The verification options are set before loadAD so that the request carries the user id
        // and custom data.
        mGDTVideoAd?.loadAD()
    }

    private fun bindGDTVideoListener(): RewardVideoADListener {
        return object : RewardVideoADListener {
            override fun onADLoad() {
                mAdListener.onADLoaded()
            }

            override fun onVideoCached() {
                mAdListener.onVideoCached()
            }

            override fun onADShow() {
                UELogger.shownPlatform(tag, 2)
                mAdListener.onADShow()
                // The download confirmation hook is attached only after the ad has been shown.
                setDownloadConfirmListener()
            }

            override fun onADExpose() {

            }

            override fun onReward(map: MutableMap<String, Any>?) {
                // The reward is always reported as granted. The SDK's map goes in the last slot,
                // and the four values in between are null.
                mAdListener.onReward(true, null, null, null, null, map)
            }

            override fun onADClick() {
                // A click on the ad is reported as a video bar click.
                mAdListener.onVideoBarClick()
            }

            override fun onVideoComplete() {
                mAdListener.onADComplete()
            }

            override fun onADClose() {
                mAdListener.onClosed()
            }

            override fun onError(adError: AdError?) {
                UELogger.w("$tag Module-Gdt:${adError?.errorCode} msg: ${adError?.errorMsg}")
                // Errors go to mEvent with the SDK code and message, both of which are null when
                // no AdError is given.
                mEvent.onError(2, adError?.errorCode, adError?.errorMsg)
            }

        }
    }

    override fun setDownloadConfirmListener() {
        // Only the activity name, url and callback reach setDownloadDialog, and componentName is
        // ignored.
        mGDTVideoAd?.setDownloadConfirmListener { activityName, componentName, url, callback ->
            setDownloadDialog(activityName, url,callback)
        }
    }

    override fun show() {
        // Plays the ad from the latest loadAd and does nothing before one has run.
        mGDTVideoAd?.showAD(context)
    }

    private fun bindDownloadConfirmCallback(callBack: DownloadConfirmCallBack?): DownloadConfirmCallBack? {
        return object : DownloadConfirmCallBack {
            override fun onConfirm() {
                callBack?.onConfirm()
            }

            override fun onCancel() {
                callBack?.onCancel()
            }
        }
    }


}
