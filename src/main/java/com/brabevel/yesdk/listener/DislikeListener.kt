/*
 * Dislike dialog events of a feed ad: shown, option selected, or cancelled.
 */
package com.brabevel.yesdk.listener

/**
 * 信息流广告"不喜欢"弹窗回调
 */
interface DislikeListener {

    fun onShow()

    fun onSelected(position: Int, value: String?, enforce: Boolean)

    fun onCancel()
}
