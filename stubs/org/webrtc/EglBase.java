// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): an EGL context holder. Nothing is drawn
// here, so it holds no EGL state.
package org.webrtc;

public abstract class EglBase {
    public interface Context {
    }

    public static EglBase create() {
        return new EglBase() {
            private final Context context = new Context() {
            };

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    public abstract Context getEglBaseContext();

    public abstract void release();
}
