/*
 * Holds the settings for one ad request in an immutable data class where every field has a
 * default, and offers a fluent Builder to fill them in. The Builder starts from a default
 * AdPlacement and copies each of its values into private mutable fields. Chained setters overwrite
 * those fields, and build() copies all of them back into a fresh AdPlacement. Every setter returns
 * the same Builder, so calls can be chained in any order, and a value that is never set keeps the
 * data class default.
 */
package com.brabevel.yesdk.business

import com.brabevel.yesdk.ad.YOUEAdConstants

/**
 * Any argument left out takes its default, so AdPlacement() alone is a complete placement; equals
 * and copy come from the data class and cover all sixteen fields.
 */
data class AdPlacement(
    val adID: String="",
    val userID: String="",
    val customData: String="",
    val orientation: Int = 1,
    val width: Float = 500f,
    val height: Float = 500f,
    val scenes: YOUEAdConstants.RitScenes = YOUEAdConstants.RitScenes.CUSTOMIZE_SCENES,
    val msg: String = "Custom",
    val minVideoDuration: Int = 5,
    val maxVideoDuration: Int = 61,
    val adCount: Int = 1,
    val canPause: Boolean = true,
    val isCarousel: Boolean = false,
    val vertical: Boolean = true,
    val isCustomSkip: Boolean = false,
    val adTimeOut: Int = 3500
) {
    class Builder {

        /**
         * This serves only as the source of defaults and the base for copy, and it is never
         * reassigned. It must stay declared above the fields below, because Kotlin runs property
         * initializers in declaration order and those fields read it.
         */
        private var placement = AdPlacement()

        /**
         * Every builder field is passed, so nothing is left over from placement's own values. Each
         * call returns a new instance, so a builder can be reused and later setter calls do not
         * change placements already built.
         */
        fun build() = placement.copy(
            adID = adId,
            userID = customUserId,
            customData = customData,
            width = width,
            height = height,
            orientation = orientation,
            scenes = scenes,
            msg = msg,
            minVideoDuration = minVideoDuration,
            maxVideoDuration = maxVideoDuration,
            adCount = mCount,
            canPause = canPause,
            isCarousel = isCarousel,
            vertical = isVertical,
            isCustomSkip = customSkip,
            adTimeOut = timeOut
        )

        private var adId = placement.adID

        private var customUserId = placement.userID

        private var customData = placement.customData

        private var width = placement.width

        private var height = placement.height

        private var orientation = placement.orientation

        private var scenes = placement.scenes

        private var msg = placement.msg

        private var minVideoDuration = placement.minVideoDuration

        private var maxVideoDuration = placement.maxVideoDuration

        private var mCount = placement.adCount

        private var canPause = placement.canPause

        private var isCarousel = placement.isCarousel

        private var isVertical = placement.vertical

        private var customSkip = placement.isCustomSkip

        private var timeOut = placement.adTimeOut

        fun setAdId(id: String): Builder {
            this.adId = id
            return this
        }

        fun setUserID(id: String): Builder {
            customUserId = id
            return this
        }

        fun setCustomData(data: String): Builder {
            this.customData = data
            return this
        }

        fun setOrientation(orientation: Int): Builder {
            this.orientation = orientation
            return this
        }

        /**
         * Both dimensions are always set together; no setter changes just one of them.
         */
        fun setExpressViewAcceptedSize(width: Float, height: Float): Builder {
            this.width = width
            this.height = height
            return this
        }

        /**
         * The scene and its message are set as a pair, so changing the scene also replaces msg.
         */
        fun setScenes(scenes: YOUEAdConstants.RitScenes, msg: String): Builder {
            this.scenes = scenes
            this.msg = msg
            return this
        }

        fun setMinVideoDuration(min: Int): Builder {
            this.minVideoDuration = min
            return this
        }

        fun setMaxVideoDuration(max: Int): Builder {
            this.maxVideoDuration = max
            return this
        }

        fun setAdCount(count: Int): Builder {
            this.mCount = count
            return this
        }

        fun setCanInterruptVideoPlay(pause: Boolean): Builder {
            this.canPause = pause
            return this
        }

        fun isCarousel(carousel: Boolean): Builder {
            this.isCarousel = carousel
            return this
        }

        fun isVertical(vertical: Boolean): Builder {
            this.isVertical = vertical
            return this
        }

        fun setTimeOut(adTimeOut: Int): Builder {
            this.timeOut = adTimeOut
            return this
        }

        /**
         * The value is still stored and passed on by build(), so setting it takes effect despite
         * the deprecation.
         */
        @Deprecated("Deprecated")
        fun isCustomSkip(isCustomSkip: Boolean): Builder {
            customSkip = isCustomSkip
            return this
        }
    }
}
