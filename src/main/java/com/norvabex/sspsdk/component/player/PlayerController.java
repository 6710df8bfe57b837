/*
 * Video ad view that stacks a TextureView, a cover image and a mute button. Playback opens only
 * once a surface and a play URL both exist, so setAdData and onSurfaceTextureAvailable each call
 * open and the later of the two starts it. After preparation it seeks to the saved play time,
 * starts, and polls progress every 500 ms, sending quarter marks to its Listener. Volume-change
 * handling is registered only while unmuted and prepared. Taps go out through the click callback,
 * and each prepared controller makes itself current in AdPlaybackManager.
 */
package com.norvabex.sspsdk.component.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.executor.PlayerHolder;
import com.norvabex.sspsdk.ssp.ad.BannerState;
import com.norvabex.sspsdk.ssp.ad.Callback;
import com.norvabex.sspsdk.ssp.ad.ClickBean;
import com.norvabex.sspsdk.ssp.manager.AdPlaybackManager;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告视频播放器 View：封面图、视频画面和静音按钮。
 * 播放状态记在 BannerState 中（没有设置时自建），续播时从上次的位置开始
 */
public final class PlayerController extends FrameLayout implements PlayerListener, TextureView.SurfaceTextureListener {
    /**
     * Single thread shared by all controllers, so cover image tasks run one at a time.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    String url;
    /**
     * Holds the ad together with its saved bitmap and play time. setAdData creates it from the ad
     * when none was set beforehand.
     */
    BannerState analytics;
    final ImageView imageView;
    final ThreadedMediaPlayer player;
    final ImageView muteIcon;

    private final boolean clickable;
    private final VolumeController volumeController;
    private Listener listener;
    private Callback<ClickBean> clickCallback;
    private String playUrl;
    private Surface surface;
    private boolean prepared;
    private boolean mute;
    /**
     * Highest quarter index (0–3) already reported, so each of the 25/50/75 marks fires at most
     * once.
     */
    private int reportedQuartile;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public PlayerController(Context context, boolean clickable) {
        super(context);
        this.clickable = clickable;
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // Added first, so the cover image and mute icon added afterwards are drawn above the
        // video.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover hides the video until the first frame renders (see onInfo) and comes back at
        // completion.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        muteIcon = new ImageView(context);
        muteIcon.setImageResource(R.drawable.qy_ic_player_unmute);
        int size = DisplayUtils.dpToPx(context, 24f);
        LayoutParams iconParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        // The margin is a third of the 24 dp icon size: at density 3 the icon is 72 px and the
        // margin 24 px.
        iconParams.setMargins(size / 3, size / 3, size / 3, size / 3);
        addView(muteIcon, iconParams);
        muteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMute(!mute);
            }
        });
        // The player reports back to this view through PlayerListener.
        player = new ThreadedMediaPlayer(this);
        volumeController = new VolumeController(context);
        volumeController.setListener(new VolumeChangeHandler(this));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 点击播放器的回调，只在构造时 clickable 为 true 时生效
     */
    public void setClickCallback(Callback<ClickBean> callback) {
        clickCallback = callback;
        // When clickable is false, the callback is stored but the view itself does not listen for
        // taps.
        if (clickable) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap yields a click bean tagged with the player click area, routed through
                    // ViewDataAdapter.
                    new ViewDataAdapter(PlayerController.this)
                            .onCallback(new ClickBean.ClickBeanBuilder().area(ClickArea.CLICK_AREA_PLAYER).build());
                }
            });
        }
    }

    /**
     * 为 false 时静音按钮不响应
     */
    public void setTouchable(boolean touchable) {
        muteIcon.setEnabled(touchable);
    }

    public void setBannerState(BannerState state) {
        analytics = state;
        // A bitmap already saved in the state appears at once as the cover, before any new image
        // loads.
        if (state != null && state.getBitmap() != null) {
            imageView.setImageBitmap(state.getBitmap());
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        muteIcon.setImageResource(mute ? R.drawable.qy_ic_player_mute : R.drawable.qy_ic_player_unmute);
        // Muting removes the volume listener entirely. Unmuting installs a fresh one but registers
        // it only if the video is prepared; otherwise onPrepared registers it.
        if (mute) {
            volumeController.unregister();
            volumeController.setListener(null);
        } else {
            volumeController.unregister();
            volumeController.setListener(new VolumeChangeHandler(this));
            if (prepared) {
                volumeController.register();
            }
        }
        // onPrepared applies the same value again, so a mute choice made before preparation still
        // reaches the ready player.
        player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void setAdData(AdData ad) {
        // A state set earlier through setBannerState is kept, so its saved play time and bitmap
        // survive. Otherwise a new state is built from this ad.
        if (analytics == null) {
            analytics = new BannerState(ad);
        }
        url = ad.getCoverUrl();
        playUrl = ad.getPlayUrl();
        // An empty cover URL skips image loading; the play URL is still opened.
        if (!StringUtils.isEmpty(url)) {
            EXECUTOR.execute(new LoadImageTask(this));
        }
        open();
    }

    private void open() {
        // Needs both a surface and a play URL, and is skipped once prepared so a recreated surface
        // or a second setAdData does not restart the player. Example: setAdData before layout
        // finds surface null and returns, then onSurfaceTextureAvailable calls open again and
        // preparation begins.
        if (surface != null && !StringUtils.isEmpty(playUrl) && !prepared) {
            player.setDataSource(playUrl);
            player.prepare();
        }
    }

    public void pause() {
        // Polling stops together with playback; resume posts it again.
        removeCallbacks(progressTask);
        player.pause();
        if (listener != null) {
            // Reported on every pause request, whether or not the video was playing.
            listener.onStop();
        }
    }

    /**
     * 已准备好时继续播放
     */
    void resume() {
        // Before preparation this does nothing; onPrepared starts playback itself.
        if (prepared) {
            player.start();
            // Removing first keeps a single progress loop when resume runs while polling is
            // already active.
            removeCallbacks(progressTask);
            post(progressTask);
        }
    }

    public void release() {
        removeCallbacks(progressTask);
        volumeController.unregister();
        player.release();
        // Cleared so resume no longer starts the released player and open is no longer blocked.
        prepared = false;
    }

    private void updateProgress() {
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // A duration of 0 or less skips reporting but still reschedules the poll.
        if (duration > 0) {
            analytics.setTime(position);
            // Quarter index by integer division: position 46000 of duration 60000 gives 184000 /
            // 60000 = 3, reported as 75. Index 4 at the very end is left to onCompletion, which
            // reports 100. If a poll jumps from quarter 0 to 2, only 50 is sent.
            int quartile = position * 4 / duration;
            if (quartile > reportedQuartile && quartile < 4) {
                reportedQuartile = quartile;
                if (listener != null) {
                    listener.onProgress(quartile * 25);
                }
            }
        }
        // Reschedules itself every 500 ms until pause, completion, error or release removes it.
        postDelayed(progressTask, 500L);
    }

    /**
     * Static entry that helper classes use to reach the click callback; with no callback the click
     * is dropped.
     */
    static void onClick(PlayerController owner, ClickBean clickBean) {
        if (owner.clickCallback != null) {
            owner.clickCallback.onCallback(clickBean);
        }
    }

    static void onImageLoaded(PlayerController owner, Bitmap bitmap) {
        // The bitmap is not set on the calling thread; a SetBitmapTask is posted through
        // PlayerHolder instead.
        PlayerHolder.getInstance().post(new SetBitmapTask(owner, bitmap));
    }

    @Override
    public void onPrepared() {
        prepared = true;
        // The resume position comes from the ad's played time: 12000 seeks to 12 s and passes
        // 12000 to onStart(int), while 0 starts from the beginning without seeking.
        int position = analytics.getAd().getPlayedTime();
        if (position > 0) {
            player.seekTo(position);
        }
        if (listener != null) {
            listener.onStart(position);
        }
        // Volume is set again now that the player is ready.
        player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        if (!mute) {
            volumeController.register();
        }
        AdPlaybackManager.getInstance().setCurrent(this);
        player.start();
        // Polling starts with playback. onStart() follows here, after onStart(int) already
        // reported the resume position.
        post(progressTask);
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onInfo(int what) {
        // The cover is hidden only once the first video frame has rendered.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            imageView.setVisibility(GONE);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onCompletion() {
        // Polling stops and the cover is shown again before 100 is reported.
        removeCallbacks(progressTask);
        imageView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onComplete(100);
        }
    }

    @Override
    public void onError(int what, int extra) {
        // Polling stops so no further progress is reported after the error.
        removeCallbacks(progressTask);
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The new texture is wrapped in a Surface for the player, then open runs in case setAdData
        // came first.
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player drops the surface before the texture goes away; returning true lets the
        // TextureView release the SurfaceTexture.
        player.setSurface(null);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * 播放器事件
     */
    public interface Listener {
        /** 准备完成，progress 为续播位置（毫秒） */
        void onStart(int progress);

        /** 开始播放 */
        void onStart();

        /** 播放进度，25/50/75 */
        void onProgress(int progress);

        /**
         * Called with 100 when playback reaches the end.
         */
        void onComplete(int progress);

        void onStop();

        /**
         * Called on player errors, after progress polling has stopped.
         */
        void onError();
    }
}
