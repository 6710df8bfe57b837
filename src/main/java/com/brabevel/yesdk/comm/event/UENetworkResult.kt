/*
 * Callback that receives either a nullable result or an error code with an optional exception;
 * both methods are annotated for the main thread.
 */
package com.brabevel.yesdk.comm.event

import android.support.annotation.MainThread

abstract class UENetworkResult<in T> {

    @MainThread
    abstract fun onSuccess(result: T?)

    @MainThread
    abstract fun onFailed(errorCode: Int, e: Exception?)

}
