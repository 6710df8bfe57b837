/*
 * Builds the full-screen opening-ad creative inside this frame and reports clicks and load results
 * through one listener. bind must run first. It adds either a video surface, preferring a locally
 * cached copy of the file, or a center-cropped image, and then lays a skip label over the top-end
 * corner. A touch on the skip label is sent as a CLOSE click and a touch anywhere else as a
 * GRAPHIC click. Both carry the raw screen position of the most recent touch-down, which
 * onInterceptTouchEvent records. The lifecycle calls resume, pause and destroy act only when a
 * video surface exists.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.video.ComponentEventBus;
import com.norvabex.sspsdk.component.video.VideoSurfaceView;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.StringUtils;

/**
 * 开屏素材 View：视频素材优先播放已缓存的文件，图片素材直接加载；右上角为跳过按钮和倒计时
 */
final class VideoView extends FrameLayout implements Callback<Integer> {
    private VideoSurfaceView surfaceView;
    private TextView skipView;
    private AdEventListener listener;
    private float touchDownX;
    private float touchDownY;

    VideoView(Context context) {
        super(context);
    }

    void bind(AdData creative, boolean skippable, QyAdSlot slot) {
        String url = creative.getCreativeUrl();
        if (creative.isVideo()) {
            String localPath = ComponentEventBus.getInstance().getLocalPath(url);
            // An empty cache lookup falls back to streaming the remote URL, so the same code path
            // serves cached and uncached videos.
            String path = StringUtils.isEmpty(localPath) ? url : localPath;
            surfaceView = new VideoSurfaceView(getContext());
            surfaceView.setPreparedListener(new VideoPreparedListener(this));
            // The error listener is given the path actually played, local or remote, not the
            // original creative URL.
            surfaceView.setErrorListener(new VideoErrorListener(this, path, creative.getMaterialType()));
            addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            surfaceView.setVideoPath(path);
            // A null slot leaves the video at its default volume.
            if (slot != null && slot.getIsMute()) {
                surfaceView.mute();
            }
        } else {
            QYNiceImageView imageView = new QYNiceImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image view reports its load result through onCallback, which forwards it to the
            // listener's onLoad.
            imageView.setListener(this);
            imageView.setImageUrl(url);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageView.load();
        }

        skipView = new TextView(getContext());
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x80000000);
        // All spacing is derived from one 6dp unit converted to pixels. At density 2.0 that is
        // 12px, giving 24px horizontal and 12px vertical padding and a 48px top margin.
        int padding = DisplayUtils.dpToPx(getContext(), 6f);
        skipView.setPadding(padding * 2, padding, padding * 2, padding);
        // A non-skippable ad starts with an empty label, and updateCountdown later writes the
        // countdown text into it.
        skipView.setText(skippable ? "跳过" : "");
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(padding * 2, padding * 4, padding * 2, 0);
        addView(skipView, skipParams);
        // The skip label consumes its own taps, so tapping it does not also trigger the
        // container's GRAPHIC click below.
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(ClickArea.CLOSE);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(ClickArea.GRAPHIC);
            }
        });
    }

    void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Called for every touch-down before children receive it, so the position is available
        // whichever view ends up handling the click. Returning the superclass result leaves normal
        // dispatch unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getRawX();
            touchDownY = event.getRawY();
        }
        return super.onInterceptTouchEvent(event);
    }

    private void dispatchClick(ClickArea area) {
        // With no listener set, the click is dropped.
        if (listener != null) {
            listener.onClick(new ClickBean.ClickBeanBuilder().area(area)
                    .position(touchDownX, touchDownY).build());
        }
    }

    /**
     * 剩余秒数
     */
    void updateCountdown(int seconds) {
        // Zero or negative values leave the previous text, so a countdown reaching 0 keeps showing
        // "跳过 1".
        if (skipView != null && seconds > 0) {
            skipView.setText("跳过 " + seconds);
        }
    }

    void resume() {
        // surfaceView is set only in the video branch of bind, so for image creatives this and the
        // following lifecycle methods do nothing.
        if (surfaceView != null) {
            surfaceView.start();
        }
    }

    void pause() {
        if (surfaceView != null) {
            surfaceView.pause();
        }
    }

    void destroy() {
        if (surfaceView != null) {
            surfaceView.release();
        }
    }

    void updateVideoSize(int width, int height) {
        // The sizes are only checked to be positive; the surface then re-measures itself through
        // requestLayout.
        if (surfaceView != null && width > 0 && height > 0) {
            surfaceView.requestLayout();
        }
    }

    /**
     * @param status 1 素材加载成功，0 失败
     */
    void notifyLoadResult(int status) {
        if (listener != null) {
            listener.onLoad(status);
        }
    }

    @Override
    public void onCallback(Integer result) {
        notifyLoadResult(result);
    }
}
