// Stand-in for the Mintegral (MBridge) ad SDK: request keys.
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
