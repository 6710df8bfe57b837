package com.fn.sdk.sdk.model.mintegral;

import android.app.Application;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

/**
 * Starts the Mintegral SDK once for the channel and tells the result to its listener.
 */
public class MBridgeSDKManager {
    private static MBridgeSDKManager instance;

    /**
     * a(message) on failure, a(appId, appKey) once the SDK is started.
     */
    public interface d_2 {
        void a(String message);

        void a(String appId, String appKey);
    }

    public static synchronized MBridgeSDKManager getInstance() {
        if (instance == null) {
            instance = new MBridgeSDKManager();
        }
        return instance;
    }

    /**
     * The extra settings and the debug flag are not used.
     */
    public void initialize(Application application, String appKey, String appId, boolean debug, Map<String, Object> extra, final d_2 listener) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap(appId, appKey), application, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                if (listener != null) {
                    listener.a(appId, appKey);
                }
            }

            @Override
            public void onInitFail(String message) {
                if (listener != null) {
                    listener.a(message);
                }
            }
        });
    }
}
