/*
 * Callbacks across a rewarded video ad's life, from load and caching through show, skip, bar
 * click, completion and close, plus a reward outcome with error fields and an extra map.
 */
package com.brabevel.yesdk.listener

interface RewardListener {

    fun onADLoaded()

    fun onADShow()

    fun onADComplete()

    fun onClosed()

    fun onVideoBarClick()

    fun onSKipVideo()
    /**
     * @param verify 发放奖励是否合规
     * @param rewardAmount 奖励数量
     * @param rewardName 奖励名称
     */
    fun onReward(verify: Boolean?, rewardAmount: Int?, rewardName: String?, errorCode: Int?, errorMsg: String?, map: Map<String, Any>?)

    fun onVideoCached()

    fun onError(errorCode: Int?, msg: String?)
}
