package com.fn.sdk.library;

import com.fn.sdk.c.a.a.JPushAdapter;
import com.fn.sdk.c.a.b.TtqtAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Compile-time list of the channel classes that only initialise a third-party SDK (AdChannel), as
 * opposed to the ad models of AdModelRegistry.
 */
public class SdkClassRegistry {

    /**
     * A new list on every call.
     */
    public static List<Class<?>> getSdkClasses() {
        List<Class<?>> classes = new ArrayList<>();
        classes.add(com.fn.sdk.sdk.initmodel.umeng.F24.class);
        classes.add(JPushAdapter.class);
        classes.add(TtqtAdapter.class);
        return classes;
    }
}
