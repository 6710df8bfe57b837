/*
 * A single loaded stream ad that the host renders, takes a view from, attaches optional listeners
 * to and destroys. Only getStreamView, render, destroy and getImgMode lack bodies; every setter
 * defaults to doing nothing.
 */
package com.brabevel.yesdk.listener

import android.view.View

interface StreamAdExpress {

    fun getStreamView(): View?

    @Deprecated("")
    fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener)  {}

    fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {}

    fun render()

    fun setStreamAdDislikeCallback(dislikeListener: DislikeListener) {}

    fun setStreamVideoAdListener(videoListener: UEVideoListener) {}

    fun destroy()

    fun setDownloadConfirmListener() {}

    @Deprecated("Deprecated")
    fun getImgMode(): Int
}
