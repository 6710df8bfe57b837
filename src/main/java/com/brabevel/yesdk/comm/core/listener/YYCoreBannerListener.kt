/*
 * Contract for a banner view: load an image with a link, expose the view, release resources.
 */
package com.brabevel.yesdk.comm.core.listener

import android.view.ViewGroup

interface YYCoreBannerListener {
    fun destroy()
    fun loadResource(imgUrl: String, link: String?, jumpType: Int?)
    fun getView(): ViewGroup
}
