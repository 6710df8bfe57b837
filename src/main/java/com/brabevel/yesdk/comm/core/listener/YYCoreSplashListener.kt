/*
 * Contract for a splash view that loads an image with a link, plus a view-error callback.
 */
package com.brabevel.yesdk.comm.core.listener

import android.view.View

interface YYCoreSplashListener {
    fun loadResource(filePath: String, link: String?, jumpType: Int?)
    fun getView(): View

    interface YYCoreSplashEvent {
        fun onViewError()
    }
}
