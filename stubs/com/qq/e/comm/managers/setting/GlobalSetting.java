// Stand-in for the Tencent GDT (YLH) ad SDK: global settings.
package com.qq.e.comm.managers.setting;

/**
 * Each setter only records its value in a static field; nothing in this stub reads these fields,
 * so channel, location and personalization settings change no ad behavior.
 */
public class GlobalSetting {
    static int channel;
    static boolean enableMediationTool;
    static boolean allowLocation;
    static int personalizedState;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        enableMediationTool = enable;
    }

    public static void setAllowLocation(boolean allow) {
        allowLocation = allow;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
