package com.brabevel.yesdk.comm.event

import android.support.annotation.MainThread

interface UENetworkResult<in T> {

    @MainThread
    fun onSuccess(result: T?)

    @MainThread
    fun onFailed(errorCode: Int, e: Exception?)

}
