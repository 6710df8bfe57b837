/*
 * Base class for draw-style native stream ad loaders. setConfig must store the activity,
 * placement, listener and event listener before the abstract load is used, because all four fields
 * are lateinit and throw if read while unset. Errors are reported through the nested
 * UEEventListener.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity

import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.listener.StreamAdListener

abstract class YYDrawStreamProxy {
    protected val tag = "draw native streamAds"
    protected lateinit var mEvent: UEEventListener
    protected lateinit var mAdListener: StreamAdListener
    protected lateinit var context: Activity
    protected lateinit var mPlacement: AdPlacement


    fun setConfig(
        context: Activity,
        placement: AdPlacement,
        adListener: StreamAdListener,
        event: UEEventListener
    ) {
        this.context = context
        this.mPlacement = placement
        this.mAdListener = adListener
        this.mEvent = event
    }

    abstract fun load(id: String)


    interface UEEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }
}
