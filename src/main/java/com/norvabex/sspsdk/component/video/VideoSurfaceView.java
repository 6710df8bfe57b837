/*
 * A SurfaceView that plays one video through an internal VideoPlayer, passing playback calls and
 * caller listeners on to it. Surface lifecycle callbacks attach, restart or detach the player's
 * display. In zoom mode 0, onMeasure fits the view to the video's aspect ratio. setVideoPath turns
 * the path into a URI and opens it, whether or not a surface exists yet.
 */
package com.norvabex.sspsdk.component.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.RestrictTo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norvabex.sspsdk.util.StringUtils;

import java.io.File;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class VideoSurfaceView extends SurfaceView {

    /**
     * 视频资源路径
     */
    private Uri videoUri;

    /**
     * 缩放模式，0：按视频宽高比显示
     */
    int zoomMode = 0;

    /**
     * Surface size from the last surfaceChanged, which SizeChangeHandler uses outside zoom mode 0.
     */
    int videoWidth;
    int videoHeight;
    /**
     * Null until surfaceCreated; setVideoPath passes it to openVideo as it is.
     */
    private SurfaceHolder surfaceHolder;
    private VideoPlayer player = new VideoPlayer();
    private VideoPlayer.SizeChangeListener playerListener = new SizeChangeHandler(this);
    private final SurfaceCallback surfaceCallback = new SurfaceCallback();

    public VideoSurfaceView(Context context) {
        super(context);
        zoomMode = 0;
        getHolder().addCallback(surfaceCallback);
        player.setContext(context);
        player.setSizeListener(playerListener);
        // Places this surface above other SurfaceViews in the window while keeping it beneath the
        // window's own content.
        setZOrderMediaOverlay(true);
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            player.onSurfaceCreated(holder);
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

            videoWidth = w;
            videoHeight = h;

            // Playback restarts after a surface change only if the caller had asked to play.
            final boolean isValidState = (player.getTargetState() == VideoPlayer.STATE_PLAYING);

            if (isValidState) {
                start();
            }

        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            // Only detaches the display; the player and its state remain until release.
            player.clearSurface();
        }
    }

    /**
     * zoomMode 为 0 时按视频宽高比测量
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        // getDefaultSize uses the video size when the parent leaves the size unspecified, and the
        // spec size otherwise.
        int wSpecSize = getDefaultSize(width, widthMeasureSpec);
        int hSpecSize = getDefaultSize(height, heightMeasureSpec);
        if (zoomMode == 0) {
            // Shrinks one side to keep the video's aspect ratio by cross-multiplying. Example: a
            // 1920x1080 video in 1000x1000 gives sa 1,920,000 and sb 1,080,000, so the height
            // becomes 1,080,000 / 1920 = 562.
            if (width > 0 && height > 0) {
                int sa = width * hSpecSize;
                int sb = wSpecSize * height;
                if (sa > sb) {
                    hSpecSize = sb / width;
                } else if (sa < sb) {
                    wSpecSize = sa / height;
                }
            }
        }

        setMeasuredDimension(wSpecSize, hSpecSize);
    }

    public final void pause() {
        player.pause();
    }

    /**
     * 静音
     */
    public final void mute() {
        player.mute();
    }


    public final void start() {
        player.start();
    }

    public final void setErrorListener(MediaPlayer.OnErrorListener errorListener) {
        player.setErrorListener(errorListener);
    }

    public final void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        player.setPreparedListener(preparedListener);
    }

    /**
     * 设置视频路径
     *
     * @param videoPath 视频路径
     */
    public final void setVideoPath(String videoPath) {
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }
        if (videoPath.startsWith("/")) {
            File file = new File(videoPath);
            if (file.exists() && file.isFile()) {
                videoPath = Uri
                        .fromFile(file)
                        .toString();
            }
        } else if (videoPath.startsWith("android.resource://")) {
            // android.resource://com.package.name/id
            Uri uri = Uri.parse(videoPath);
            // Rebuilt from only the scheme, authority and path, so any query or fragment in the
            // original is dropped.
            videoPath = new Uri.Builder()
                    .scheme("android.resource")
                    .authority(uri.getAuthority())
                    .path(uri.getPath())
                    .build()
                    .toString();
        }

        videoUri = Uri.parse(videoPath);

        if (videoUri != null) {
            // openVideo can run before the surface exists; onSurfaceCreated attaches the display
            // later.
            player.openVideo(videoUri, surfaceHolder);
        }
    }


    /**
     * VideoView resource release
     */
    public final void release() {
        player.release();
    }
}
