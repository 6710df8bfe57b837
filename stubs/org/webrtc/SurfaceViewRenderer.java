// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): a blank video view. It keeps its settings
// and reports the first frame and frame size changes of the frames handed to it.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean mirror;
    private boolean hardwareScaler;
    private boolean initialized;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private int framesRendered;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike WebRTC, this stub ignores the shared EGL context and sets up no EGL rendering; it
     * only stores the events and resets the frame count.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
        initialized = true;
        framesRendered = 0;
    }

    public void release() {
        initialized = false;
        events = null;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        hardwareScaler = enabled;
    }

    /**
     * Draws nothing, unlike WebRTC: each frame is read only for its size and rotation, then
     * released.
     */
    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        if (!initialized) {
            VideoRenderer.renderFrameDone(frame);
            return;
        }
        if (framesRendered++ == 0 && events != null) events.onFirstFrameRendered();
        if (frame.width != frameWidth || frame.height != frameHeight || frame.rotationDegree != frameRotation) {
            frameWidth = frame.width;
            frameHeight = frame.height;
            frameRotation = frame.rotationDegree;
            if (events != null) events.onFrameResolutionChanged(frameWidth, frameHeight, frameRotation);
        }
        VideoRenderer.renderFrameDone(frame);
    }
}
