/*
 * Outcome of a stream ad request: an error or the list of loaded ads.
 */
package com.brabevel.yesdk.listener

interface StreamAdListener {

    fun onError(errorCode: Int?, msg: String?)

    fun onAdLoaded(ads: ArrayList<StreamAdExpress>)
}
