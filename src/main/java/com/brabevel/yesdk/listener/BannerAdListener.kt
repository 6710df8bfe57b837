/*
 * Callbacks for banner ad events: load with its view, show, click, close, errors, dislike dialog
 * and overlay changes. @Keep stops shrinkers from removing or renaming it.
 */
package com.brabevel.yesdk.listener

import android.view.View
import android.support.annotation.Keep

@Keep
interface BannerAdListener {
    fun onShow()
    fun onClicked()
    fun onError(code: Int?, message: String?)
    fun onClosed()
    fun onLoaded(view: View?)
    fun onDislikeSelected(code: Int, msg: String?)
    fun onDislikeCanceled()
    fun onDislikeShow()
    fun onShowAdOverLay()
    fun onAdCloseOverLay()
}
