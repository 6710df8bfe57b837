/*
 * Wraps one class so that SdkInitializer can run its check on the executor through runInit.
 */
package com.fn.sdk.library;

public class ClassInitTask implements Runnable{

    public final SdkInitializer manager;
    public final Class clazz;

    public ClassInitTask(SdkInitializer manger,Class cls) {
        this.manager = manger;
        this.clazz = cls;
    }

    @Override
    public void run() {
        SdkInitializer.runInit(manager,clazz);
    }
}
