// Stand-in for the Umeng push SDK (com.umeng.message.api): the callbacks of the push ads (served by
// com.umeng.union.UMUnionSdk). Method names are the SDK's obfuscated ones.
package com.umeng.message.api;

public final class UPushAdApi {
    public enum AdType { NOTIFICATION, FEED, INTERSTITIAL }

    /** a(type) clicked, a(type, message) failed, b(type) shown. */
    public abstract static class AdCallback {
        public abstract void a(AdType type);

        public abstract void a(AdType type, String message);

        public abstract void b(AdType type);
    }

    /** a(type): the ad was closed. */
    public interface AdCloseListener {
        void a(AdType type);
    }

    /** a(type, ad): loaded; a(type, message): failed. */
    public interface AdLoadListener<T> {
        void a(AdType type, T ad);

        void a(AdType type, String message);
    }
}
