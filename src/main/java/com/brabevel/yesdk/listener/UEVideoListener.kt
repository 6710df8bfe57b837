/*
 * Feed video playback events; onProgressUpdate reports position and duration, and onVideoAdError
 * reports an error and an extra code.
 */
package com.brabevel.yesdk.listener

/**
 * 信息流视频广告播放回调
 */
interface UEVideoListener {

    fun onVideoAdLoad()

    fun onVideoAdStartPlay()

    fun onVideoAdPaused()

    fun onVideoAdComplete()

    fun onProgressUpdate(current: Long, duration: Long)

    fun onClickRetry()

    fun onVideoAdError(errorCode: Int, extraCode: Int)
}
