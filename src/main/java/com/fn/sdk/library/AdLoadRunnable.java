/*
 * Defers a native ad load: run fetches the loader's native handler and calls its load.
 */
package com.fn.sdk.library;

public class AdLoadRunnable implements Runnable {

    public final NativeAdLoader loader;

    public AdLoadRunnable(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        NativeAdLoader.getNativeHandler(loader).load();
    }
}
