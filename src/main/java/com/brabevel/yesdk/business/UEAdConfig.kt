/*
 * Immutable data class with no defaults, so all eleven settings must be supplied;
 * UEAdManager.build() fills every one of them.
 */
package com.brabevel.yesdk.business

import com.brabevel.yesdk.ad.YOUEAdConstants

data class UEAdConfig(
    val userID: String,
    val customData: String,
    val orientation: Int,
    val width: Float,
    val height: Float,
    val scenes: YOUEAdConstants.RitScenes,
    val msg: String,
    val minVideoDuration: Int,
    val maxVideoDuration: Int,
    val AdCount: Int,
    val canPause: Boolean,
)
