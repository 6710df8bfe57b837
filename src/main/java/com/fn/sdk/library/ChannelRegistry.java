package com.fn.sdk.library;

import android.content.Context;

import java.util.List;

/**
 * Channel number to class: the ad models (AdModelRegistry) for loading ads, and the SDK
 * initialisers (SdkClassRegistry) for the channels of the init response. Each class is keyed by
 * the channel its own getChannel() names.
 */
public class ChannelRegistry extends ClassRegistry {
    public static ChannelRegistry instance;

    /**
     * 初始化渠道
     */
    public final ClassRegistry initClasses = new ClassRegistry();

    public static synchronized ChannelRegistry getInstance() {
        if (instance == null) {
            instance = new ChannelRegistry();
        }
        return instance;
    }

    /**
     * The context is not used. A class that cannot be created is logged as 106 and left out.
     */
    public void init(Context context) {
        List<Class<?>> models = AdModelRegistry.getModelClasses();
        for (int i = 0; i < models.size(); i++) {
            try {
                registerClass(((SdkAdapter) models.get(i).newInstance()).getChannel(), models.get(i));
            } catch (IllegalAccessException | InstantiationException e) {
                SdkLog.logErrorDirect(new SdkError(106, e.getMessage()));
            }
        }
        List<Class<?>> sdks = SdkClassRegistry.getSdkClasses();
        for (int i = 0; i < sdks.size(); i++) {
            try {
                initClasses.registerClass(((AdChannel) sdks.get(i).newInstance()).getChannel(), sdks.get(i));
            } catch (IllegalAccessException | InstantiationException e) {
                SdkLog.logErrorDirect(new SdkError(106, e.getMessage()));
            }
        }
    }

    /**
     * The initialiser class of a channel, or null.
     */
    public Class<?> findChannelClass(String channelNumber) {
        return initClasses.findClass(channelNumber);
    }
}
