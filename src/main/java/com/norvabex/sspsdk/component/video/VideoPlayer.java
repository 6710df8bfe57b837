/*
 * Wraps a lazily created MediaPlayer in a state machine that tracks both the state reached and the
 * state the caller wants. If start, pause or seekTo is called before preparation, only the target
 * is recorded. The listener classes in this package write these package-private fields directly
 * and carry that target out as the MediaPlayer reports progress. Errors thrown while opening go
 * through the same error handler that MediaPlayer callbacks use. release frees the MediaPlayer,
 * and the next openVideo creates a new one.
 */
package com.norvabex.sspsdk.component.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.norvabex.sspsdk.util.Logger;

import java.io.IOException;

final class VideoPlayer {
    // all possible internal states
    static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    static final int STATE_PLAYBACK_SEEK = 6;

    /**
     * Used by setDataSource for URIs that do not start with http, and by the reopen path.
     */
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Kept so that onSurfaceCreated can reopen the last video when no usable player or surface
     * exists.
     */
    private Uri dataUri;

    // currentState is the player's current state.
    // targetState is the state that a method caller intends to reach.
    // For instance, regardless the player's current state,
    // calling pause() intends to bring the object to a target state
    // of STATE_PAUSED.
    int currentState = STATE_IDLE;
    int targetState = STATE_IDLE;

    /**
     * Filled by PreparedListener and VideoSizeListener, and read by VideoSurfaceView.onMeasure
     * through the getters.
     */
    int videoWidth;
    int videoHeight;

    // buffer相关
    boolean bufferReady;
    int bufferPercent;
    // prepared相关，准备完成后为 true
    boolean prepared;
    // size相关，已知后为 true
    boolean sizeKnown;
    /**
     * -1 means no pending seek. seekTo stores a position here when the player cannot seek yet, and
     * PreparedListener applies it.
     */
    int seekPosition = -1;

    // 监听回调
    MediaPlayer.OnPreparedListener preparedListener;
    /**
     * The internal handlers below forward to these caller-supplied callbacks, and to
     * preparedListener, after updating state; a null callback is skipped.
     */
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;
    SizeChangeListener sizeListener;

    /**
     * Each handler is created once per VideoPlayer and attached again to every MediaPlayer it
     * opens.
     */
    private final MediaPlayer.OnBufferingUpdateListener bufferingListener
            = new BufferingListener(this);

    private final MediaPlayer.OnCompletionListener completionHandler
            = new CompletionListener(this);

    private final MediaPlayer.OnPreparedListener preparedHandler
            = new PreparedListener(this);

    private final MediaPlayer.OnSeekCompleteListener seekCompleteHandler
            = new SeekCompleteListener(this);

    private final MediaPlayer.OnErrorListener errorHandler
            = new ErrorListener(this);

    private final MediaPlayer.OnVideoSizeChangedListener sizeChangedHandler
            = new VideoSizeListener(this);

    public final void setContext(Context context) {
        this.context = context;
        // Resetting both states here drops any target, such as from an earlier start, recorded
        // before the context is set.
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    void setSizeListener(SizeChangeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    void setErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    void openVideo(Uri uri, SurfaceHolder surfaceHolder) {
        long openCost =  System.currentTimeMillis();


        // The URI is stored even when the call returns early below, so onSurfaceCreated can reopen
        // it later.
        this.dataUri = uri;

        // Created on the first open and reused until release sets it back to null.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // While a prepare is in flight, the call does nothing more than store the URI; the new URI
        // is not loaded.
        if (currentState == STATE_PREPARING) {
            return;
        }
        try {
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnCompletionListener(completionHandler);
            mediaPlayer.setOnErrorListener(errorHandler);
            mediaPlayer.setOnPreparedListener(preparedHandler);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteHandler);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedHandler);
            if (dataUri.toString().startsWith("http")) {
                mediaPlayer.setDataSource(dataUri.toString());
            } else {
                mediaPlayer.setDataSource(context, dataUri);
            }
            // A null holder is allowed; onSurfaceCreated can attach the display later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // setDataSource is only legal on an idle MediaPlayer. Reopening after a prepare throws
            // IllegalStateException, which the caller's error listener hears, and ends in
            // STATE_ERROR.
            mediaPlayer.prepareAsync();
            // currentState changes only if prepareAsync returns without throwing; PreparedListener
            // later moves it to STATE_PREPARED.
            currentState = STATE_PREPARING;

        } catch (IOException ex) {
            Logger.d("iad_splash_manager", "IamgeMaxAdVideoView on open video IOException error");
            // Routed through errorHandler, so both states and the caller's error listener are
            // handled just as for an error MediaPlayer reports itself.
            errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_IO,
                    MediaPlayer.MEDIA_ERROR_IO);
            currentState = STATE_ERROR;
        } catch (IllegalStateException ex) {
            Logger.d("iad_splash_manager",
                    "IamgeMaxAdVideoView on open video IllegalStateException error");
            errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN);
            currentState = STATE_ERROR;
        } catch (IllegalArgumentException ex) {
            Logger.d("iad_splash_manager",
                    "IamgeMaxAdVideoView on open video IllegalArgumentException error");

            // Only this exact message triggers a retry: the player is reset and prepared again
            // with the same URI but no display, which onSurfaceCreated can attach later.
            if ("The surface has been released".equals(ex.getMessage())) {
                if (mediaPlayer == null) {
                    currentState = STATE_ERROR;
                } else {
                    try {
                        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
                        mediaPlayer.setOnCompletionListener(completionHandler);
                        mediaPlayer.setOnErrorListener(errorHandler);
                        mediaPlayer.setOnSeekCompleteListener(seekCompleteHandler);
                        mediaPlayer.setOnPreparedListener(preparedHandler);
                        mediaPlayer.setOnVideoSizeChangedListener(sizeChangedHandler);

                        // reset brings the MediaPlayer back to idle, the only state in which
                        // setDataSource may be called again.
                        mediaPlayer.reset();

                        // The retry uses the context overload even for http URIs.
                        mediaPlayer.setDataSource(context, dataUri);

                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        mediaPlayer.prepareAsync();
                        currentState = STATE_PREPARING;
                    } catch (IOException ex0) {
                        // If the retry fails, only currentState is set; errorHandler is not
                        // called, so targetState and the caller's error listener are left as they
                        // were.
                        Logger.d("iad_splash_manager",
                                "IamgeMaxAdVideoView on reopen video IOException");
                        currentState = STATE_ERROR;
                    } catch (IllegalStateException ex0) {
                        Logger.d("iad_splash_manager",
                                "IamgeMaxAdVideoView on reopen video IllegalStateException");
                        currentState = STATE_ERROR;
                    } catch (IllegalArgumentException ex0) {
                        Logger.d("iad_splash_manager",
                                "IamgeMaxAdVideoView on reopen video IllegalArgumentException");
                        currentState = STATE_ERROR;
                    }

                }
            } else {
                errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN,
                        MediaPlayer.MEDIA_ERROR_UNKNOWN);
                currentState = STATE_ERROR;
            }
        } catch (NullPointerException nullPointerException) {
            // Reached, for example, when openVideo runs before any URI was set, because
            // dataUri.toString() then throws.
            Logger.d("iad_splash_manager", "IamgeMaxAdVideoView have null point ");
            errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN);
            currentState = STATE_ERROR;
        }
    }


    /**
     * VideoView resource release
     */
    public void release() {
        // Does nothing when no player exists. Afterwards both states are idle and openVideo
        // creates a new MediaPlayer.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /**
     * Seeks at once when the player can seek, marking currentState as seeking. Otherwise the
     * position waits in seekPosition with target STATE_PLAYBACK_SEEK until PreparedListener
     * applies it.
     */
    void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            currentState = STATE_PLAYBACK_SEEK;
        } else {
            seekPosition = position;
            targetState = STATE_PLAYBACK_SEEK;
        }
    }

    /**
     * True for prepared, playing, paused, completed and seeking. False when there is no player, or
     * while idle, preparing or in error.
     */
    private boolean isInPlaybackState() {
        return (mediaPlayer != null && this.currentState != STATE_ERROR
                && this.currentState != STATE_IDLE && this.currentState != STATE_PREPARING);
    }

    /**
     * 播放暂停
     */
    final void pause() {
        // Only a player that is playing right now is paused. targetState is set either way, which
        // keeps PreparedListener and surfaceChanged from starting playback later.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = VideoPlayer.STATE_PAUSED;
        }
        this.targetState = VideoPlayer.STATE_PAUSED;
    }

    /**
     * Reuses the existing player when the new surface is valid. Otherwise openVideo runs again
     * with the stored URI; while preparing, that only returns early.
     */
    final void onSurfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null && holder != null
                && holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
        } else {
            openVideo(dataUri, holder);
        }
    }

    /**
     * Detaches the player from the destroyed surface; the MediaPlayer and its state remain.
     */
    final void clearSurface() {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
            mediaPlayer.setSurface(null);
        }
    }

    final int getCurrentState() {
        return currentState;
    }

    final int getTargetState() {
        return targetState;
    }

    final int getVideoWidth() {
        return videoWidth;
    }

    final int getVideoHeight() {
        return videoHeight;
    }

    /**
     * targetState is set even when the player cannot start yet, so PreparedListener or
     * surfaceChanged starts it later.
     */
    final void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        this.targetState = STATE_PLAYING;
    }


    /**
     * Implemented by SizeChangeHandler. It is called with the video size after preparation and on
     * each size change.
     */
    static interface SizeChangeListener {
        void onSizeChange(int width, int height);
    }

    /**
     * 静音
     */
    final void mute() {
        // Sets volume 0 on both channels. Before openVideo there is no player, so the call does
        // nothing and is not remembered.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
        }
    }

}
