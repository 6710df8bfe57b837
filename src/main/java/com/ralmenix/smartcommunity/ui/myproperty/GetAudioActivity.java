/*
 * Records one voice clip with MediaRecorder and hands its path and length back to the caller as
 * the activity result. launch starts it for result with an optional target path. afterViews
 * prepares the output file and attaches VoiceTouchListener to the record button, and the static
 * call* helpers let other classes in the package reach the animation methods. startRecording and
 * stopRecording share the recorder, the recording flag and the start time; returnResult reports
 * RESULT_CANCELED or RESULT_OK and finishes. onStop ends an active recording and returns it.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;

import java.io.File;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.DeviceUtils;

@EActivity(R.layout.activity_free_ask_recorder)
public class GetAudioActivity extends SlideBaseActivity {
    /**
     * EXTRA_KEY_PATH is also read on entry as the optional target file. REQUEST_CODE_RECORD is the
     * request code launch uses.
     */
    public static final String EXTRA_KEY_LEN = "key_len";
    public static final String EXTRA_KEY_PATH = "key_path";
    public static final int REQUEST_CODE_RECORD = 1050;
    public static final String TEMP_VOICE = "temp_voice";

    @ViewById(R.id.free_ask_recorder)
    public TextView recordButton;

    @ViewById(R.id.free_ask_recorder_tips)
    public TextView tipsText;

    @ViewById(R.id.free_ask_recorder_left)
    public TextView leftText;
    @ViewById(R.id.free_ask_recorder_right)
    public TextView rightText;
    private final String TAG = getClass().getSimpleName();
    /**
     * Set when recorder.stop throws and cleared on each successful start; returnResult reports
     * RESULT_CANCELED while it is true.
     */
    private boolean cancelled;
    private File recordFile;
    private int recordedLength;
    private MediaRecorder recorder;
    private boolean recording;
    /**
     * Stays 0 until the first successful start; stopRecording acts only when it is above 0 and a
     * recorder exists.
     */
    private long startTime;
    boolean hasPermission = false;
    /**
     * Both stay null until startViewAnimation or startTextAnimation runs, and the stop methods
     * dereference them, so each stop must follow its start.
     */
    AnimationDrawable viewAnimation = null;
    AnimationDrawable textAnimation = null;

    // Static access to the private animation helpers for other classes of this package.
    static void callStopViewAnimation(GetAudioActivity activity, View view) {
        activity.stopViewAnimation(view);
    }

    /**
     * With no file the path extra is the empty string; a failed stop gives RESULT_CANCELED with no
     * data.
     */
    final void returnResult() {
        if (this.cancelled) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_KEY_LEN, this.recordedLength);
            File file = this.recordFile;
            data.putExtra(EXTRA_KEY_PATH, file == null ? "" : file.getAbsolutePath());
            setResult(RESULT_OK, data);
            DebugLog.verbose(this.TAG, "Record PATH:" + this.recordFile);
        }
        finish();
    }

    private void bindTouchListener() {
        this.recordButton.setOnTouchListener(new VoiceTouchListener(this));
    }

    /**
     * Uses the caller's path when one is given: an existing file is deleted and recreated empty,
     * and the path is dropped if creation throws or the file is not writable. Any of those cases,
     * or no path at all, falls back to FileCache.createVoiceFile(null).
     */
    private void prepareOutputFile() {
        Intent intent = getIntent();
        if (intent != null) {
            String filePath = intent.getStringExtra(EXTRA_KEY_PATH);
            if (filePath != null) {
                this.recordFile = new File(filePath);
                if (this.recordFile.exists()) {
                    this.recordFile.delete();
                }
                try {
                    this.recordFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    this.recordFile = null;
                }
                if (this.recordFile != null && !this.recordFile.canWrite()) {
                    this.recordFile = null;
                }
            }
        }
        if (this.recordFile == null) {
            this.recordFile = FileCache.getInstance().createVoiceFile(null);
        }
    }

    /**
     * Nulling the field after reset and release is what lets stopRecording's guard see that no
     * recorder exists.
     */
    private void releaseRecorder() {
        if (this.recorder != null) {
            this.recorder.reset();
            this.recorder.release();
            this.recorder = null;
        }
    }

    @AfterViews
    protected void afterViews() {
        hideTitle();
        this.cancelled = false;
        prepareOutputFile();
        bindTouchListener();
    }

    @TargetApi(10)
    @UiThread
    protected void startRecording() {
        DebugLog.info(this.TAG, "--actionRecord--");
        // A second call while recording is ignored, so no second MediaRecorder is created.
        if (!this.recording) {
            this.recorder = new MediaRecorder();
            try {
                // The calls follow the order MediaRecorder requires: source (1, MIC), output
                // format (3, AMR_NB, from API 10; else 0, DEFAULT), encoder (0, DEFAULT), output
                // file, prepare, start. Any exception releases the recorder and leaves recording
                // false.
                this.recorder.setAudioSource(1);
                if (Build.VERSION.SDK_INT >= 10) {
                    this.recorder.setOutputFormat(3);
                } else {
                    this.recorder.setOutputFormat(0);
                }
                this.recorder.setAudioEncoder(0);
                this.recorder.setOutputFile(this.recordFile.getAbsolutePath());
                this.recorder.prepare();
                this.recorder.start();
                this.startTime = System.currentTimeMillis();
                this.recording = true;
                this.cancelled = false;
                DebugLog.info(this.TAG, "--record Begin--");
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug(this.TAG, "Exception \n" + e.getMessage());
                releaseRecorder();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void stopRecording() {
        DebugLog.info(this.TAG, "actionStopRecrod");
        if (this.recorder != null && this.startTime > 0) {
            DebugLog.info(this.TAG, "停止录音");
            this.recorder.setOnErrorListener(null);
            this.recorder.setPreviewDisplay(null);
            try {
                this.recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug(this.TAG, "IllegalStateException \n" + e.getMessage());
                this.cancelled = true;
            } finally {
                releaseRecorder();
            }
            // The length truncates to whole seconds: a start at 12000 ms and a stop at 15700 ms
            // give 3. It is computed even when stop threw.
            this.recordedLength = (int) ((System.currentTimeMillis() - this.startTime) / 1000);
            this.recording = false;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the check repeats each time the user returns; without the
        // permission closeAlertDialogWithDismiss is called.
        this.hasPermission = !DeviceUtils.isRecordAudioForbidden(this);
        if (!this.hasPermission) {
            closeAlertDialogWithDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen mid-recording stops both animations and the recorder, then returns
        // the take. stopRecording must run first so that recordedLength is set before returnResult
        // reads it.
        if (this.recording) {
            stopTextAnimation(this.rightText);
            stopViewAnimation(this.leftText);
            stopRecording();
            returnResult();
        }
    }

    static void callStartViewAnimation(GetAudioActivity activity, View view) {
        activity.startViewAnimation(view);
    }

    static void callStopTextAnimation(GetAudioActivity activity, TextView view) {
        activity.stopTextAnimation(view);
    }

    void stopTextAnimation(TextView textView) {
        if (this.textAnimation.isRunning()) {
            this.textAnimation.stop();
        }
    }

    /**
     * path is optional; without it, prepareOutputFile falls back to a FileCache file. The request
     * code is REQUEST_CODE_RECORD.
     */
    public static void launch(BaseActivity activity, String path) {
        // Starts the generated GetAudioActivity_ subclass, where AndroidAnnotations sets up the
        // layout, the views and the @UiThread handling.
        Intent intent = new Intent(activity, GetAudioActivity_.class);
        if (path != null) {
            intent.putExtra(EXTRA_KEY_PATH, path);
        }
        activity.startActivityForResult(intent, REQUEST_CODE_RECORD);
    }

    void stopViewAnimation(View textView) {
        if (this.viewAnimation.isRunning()) {
            this.viewAnimation.stop();
        }
    }

    /**
     * The view's background must be an AnimationDrawable or the cast throws. The drawable is kept
     * in viewAnimation, which stopViewAnimation stops whatever view it is given.
     */
    void startViewAnimation(View textView) {
        this.viewAnimation = (AnimationDrawable) textView.getBackground();
        if (!this.viewAnimation.isRunning()) {
            this.viewAnimation.start();
        }
    }

    protected void startTextAnimation(TextView textView) {
        this.textAnimation = (AnimationDrawable) textView.getBackground();
        if (!this.textAnimation.isRunning()) {
            this.textAnimation.start();
        }
    }
}
