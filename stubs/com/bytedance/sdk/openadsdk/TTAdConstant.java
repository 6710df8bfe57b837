// Stand-in for the Pangle (CSJ) ad SDK: constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** A click on the ad downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** The scenes a reward or full-screen video is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
