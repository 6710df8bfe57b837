/*
 * Sends messages to android.util.Log under one fixed tag. The overloads attach a throwable only
 * when one is given. Two helpers log an ad module's error or its display, turning the platform
 * number into a short label.
 */
package com.brabevel.yesdk.utils

import android.util.Log

class UELogger {
    companion object {
        private const val TAG = "UEAds: "
        fun d(msg: String) {
            Log.d(TAG, msg)
        }

        fun e(msg: String) {
            Log.e(TAG, msg)
        }

        /**
         * A null throwable falls back to the two-argument Log call, so no stack trace is printed.
         */
        fun e(msg: String, e: Throwable?) {
            if (e != null) {
                Log.e(TAG, msg, e)
            } else {
                Log.e(TAG, msg)
            }

        }

        fun w(msg: String) {
            Log.w(TAG, msg)
        }

        fun w(msg: String, e: Throwable?) {
            if (e != null) {
                Log.w(TAG, msg, e)
            } else {
                Log.w(TAG, msg)
            }
        }

        fun i(msg: String) {
            Log.i(TAG, msg)
        }

        fun platformErrorMsg(adTag: String, platform: Int, code: Int?, msg: String?) {
            // A null code or msg appears as the text null in the message.
            Log.w(TAG, "$adTag Module-${getPlatformStr(platform)}:$code msg: $msg")
        }

        /**
         * Logged at info level, while platform errors use warn.
         */
        fun shownPlatform(adTag: String, platform: Int) {
            Log.i(TAG, "$adTag Present Module-${getPlatformStr(platform)}")
        }

        private fun getPlatformStr(platform: Int): String {
            // A number with no case here, such as 3, maps to Unknown.
            return when (platform) {
                1 -> {
                    "C"
                }
                2 -> {
                    "Gdt"
                }
                4 -> {
                    "Bd"
                }
                5 -> {
                    "Mtg"
                }
                6 -> {
                    "YY"
                }
                7 -> {
                    "OW"
                }
                8 -> {
                    "IMB"
                }
                9 -> {
                    "KS"
                }
                else -> {
                    "Unknown"
                }
            }
        }
    }
}
