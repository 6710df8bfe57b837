/*
 * Error-only callback taking a nullable code and message.
 */
package com.brabevel.yesdk.listener

interface YYAdListener {
    fun onError(error: Int?, msg: String?)
}
