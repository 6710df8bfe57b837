// Stand-in for the Mintegral (MBridge) ad SDK: one native ad; a blank one has no name, image or view.
package com.mbridge.msdk.out;

public class Campaign {

    public String getAppName() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public int getAdchoiceSizeWidth() {
        return 0;
    }

    public int getAdchoiceSizeHeight() {
        return 0;
    }

    public Object getNativead() {
        return null;
    }
}
