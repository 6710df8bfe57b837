/*
 * Argument checks that throw IllegalArgumentException with the given message when a value is null,
 * blank, false or not an Activity. The argument's static type decides which check runs.
 */
package com.brabevel.yesdk.utils

import android.app.Activity
import android.content.Context

object EffectiveConfirm {
    private fun sendException(msg: String): Nothing {
        throw IllegalArgumentException(msg)
    }

    fun confirm(value: Any?, msg: String) {
        if (value == null) {
            sendException(msg)
        }
    }

    fun confirm(value: String?, msg: String) {
        if (value == null || value.isBlank()) {
            sendException(msg)
        }
    }

    fun confirm(value: Boolean, msg: String) {
        if (!value) {
            sendException(msg)
        }
    }

    /**
     * Throws every time, using the string as the message.
     */
    fun confirm(value: String) {
        sendException(value)
    }

    fun confirm(value: Context?, msg: String) {
        if (value is Activity) {
            return
        }
        sendException(msg)
    }
}
