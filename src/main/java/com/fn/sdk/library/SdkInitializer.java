/*
 * Checks every registered channel SDK class. getInstance creates a single instance on first use,
 * and its constructor fills sdkClasses from SdkClassRegistry. initAll, also reached through init,
 * submits one ClassInitTask per class to a cached thread pool. Each task calls runInit and then
 * initSdkClass, which instantiates the class as an AdChannel and logs error 106 when it cannot be
 * loaded or has an empty name, version or package.
 */
package com.fn.sdk.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkInitializer {

    @SuppressLint("StaticFieldLeak")
    public static SdkInitializer instance;
    /**
     * Each class is checked on its own pooled thread, so the checks run concurrently and initAll
     * returns before they finish.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    public List<Class<?>> sdkClasses = new ArrayList<>();

    public SdkInitializer() {
        sdkClasses = SdkClassRegistry.getSdkClasses();
    }

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }

        return instance;
    }

    public final void initAll() {
        // A null or empty registry submits nothing.
        if(sdkClasses!= null && sdkClasses.size() >0){
            for (int i = 0; i < sdkClasses.size(); i++) {
                Class cls = sdkClasses.get(i);
                executor.execute(new ClassInitTask(this,cls));
            }
        }
    }

    public void init(Context ctx, String slotId) {
        initAll();
    }

    public final void initSdkClass(Class<?> clazz) {
        try {
            // The class is loaded again by name, then created through its no-argument constructor
            // and cast to AdChannel.
            Class cls = Class.forName(clazz.getName());
            AdChannel adChannel = (AdChannel) cls.newInstance();
            String sdkName = adChannel.getSdkName();
            String packageName = adChannel.getPackageName();
            String version = adChannel.getVersion();
            adChannel.getChannel();

            // This only logs: an empty name, version or package produces error 106 naming the
            // class, and nothing else changes.
            if (TextUtils.isEmpty(sdkName) || TextUtils.isEmpty(version) || TextUtils.isEmpty(packageName)) {
                SdkLog.logErrorDirect(new SdkError(106, String.format("sdk:%s, sdkName:%s, sdkVersion:%s, sdkPackage:%s", cls, sdkName, version, packageName)));
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            SdkLog.logErrorDirect(new SdkError(106, e.getMessage()));
        }
    }


    public static void runInit(SdkInitializer com,Class cls) {
        com.initSdkClass(cls);
    }
}
