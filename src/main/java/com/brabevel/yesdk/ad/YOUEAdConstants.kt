/*
 * Ad constants of the SDK; RitScenes wraps TTAdConstant.RitScenes and defines only the custom
 * scene.
 */
package com.brabevel.yesdk.ad

import com.bytedance.sdk.openadsdk.TTAdConstant

object YOUEAdConstants {

    /**
     * 视频广告的展示场景，mScenes 为穿山甲对应的场景
     */
    enum class RitScenes(val mScenes: TTAdConstant.RitScenes) {
        CUSTOMIZE_SCENES(TTAdConstant.RitScenes.CUSTOMIZE_SCENES)
    }
}
