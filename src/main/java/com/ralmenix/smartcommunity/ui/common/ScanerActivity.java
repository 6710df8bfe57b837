/*
 * Runs a camera preview and decodes single frames with a ZXing reader limited to QR codes.
 * onResume checks the camera permission and opens the camera. The preview starts when both the
 * camera and the surface exist, whichever comes second. Each started preview requests one frame,
 * which onPreviewFrame hands to the decode thread. decodeFrame then posts back to the main thread
 * to ask for the next frame or deliver the result, so at most one frame is in flight. onPause
 * releases the camera, and onDestroy stops the decode thread and the beep player.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Scans a QR code with the back camera and returns its text as "scan_reuslt", together with the
 * mode extras it was started with (BindTalkbackController's switch, bind-title and cloud-intercom
 * keys, and "householdSerial"). The button under the preview binds by phone number instead; see
 * ScanConfirmClickListener. Frames are decoded one at a time on a background thread.
 */
public class ScanerActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    static final String TAG = "ScanerActivity";
    /**
     * Only used to recognise this activity's own answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 31;

    /**
     * These three values are read from the start intent and written back unchanged into the
     * result.
     */
    int switchMode;
    boolean forBindTitle;
    boolean scanForCloudIntercom;
    /** Shown when the camera permission is refused; leaving it closes the scanner. */
    CustomDialog settingsDialog;

    private SurfaceView previewView;
    /**
     * The camera and the surface become ready independently, so both openCamera and surfaceCreated
     * check the other one before starting the preview.
     */
    private boolean surfaceReady;
    private Camera camera;
    /**
     * Once true, requestFrame stops asking for frames and onScanned ignores any later result.
     */
    private boolean scanned;
    private MediaPlayer beepPlayer;
    /**
     * Hints are set once in onCreate. After that the reader is used only on the decode thread, one
     * frame at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaner);
        setCustomTitle("扫一扫");
        // When the extras are absent, the defaults are SWITCH_SCAN and false.
        switchMode = getIntent().getIntExtra(BindTalkbackController.INTENT_KEY_SWITCH, BindTalkbackController.SWITCH_SCAN);
        forBindTitle = getIntent().getBooleanExtra(BindTalkbackController.INTENT_KEY_FOR_BIND_TITLE, false);
        scanForCloudIntercom = getIntent().getBooleanExtra(BindTalkbackController.INTENT_KEY_SCAN_FOR_CLOUD_INTERCOM, false);

        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.getHolder().addCallback(this);
        ((TextView) findViewById(R.id.tv_scan_hint)).setText("将二维码放入框内，即可自动扫描");
        View phoneButton = findViewById(R.id.btn_phone_bind);
        phoneButton.setOnClickListener(new ScanConfirmClickListener(this));
        // Only a bind started from the scanner offers the phone-number way instead.
        boolean forBind = getIntent().getBooleanExtra(BindTalkbackController.INTENT_KEY_FOR_BIND, false);
        phoneButton.setVisibility(forBind ? View.VISIBLE : View.GONE);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricting the reader to QR_CODE saves trying other barcode formats on every frame.
        // UTF-8 is the character set used for the decoded text.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        // A single looper thread runs posted decodes one after another, away from the main thread.
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        initBeep();
    }

    private void initBeep() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // MediaPlayer.create returns null when the sound cannot be prepared; the scanner then
        // works without a beep.
        beepPlayer = MediaPlayer.create(this, R.raw.beep);
        if (beepPlayer != null) {
            beepPlayer.setOnCompletionListener(new LoopCompletionListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so permission granted in system settings opens the camera
        // when the user returns. Once the refusal dialog exists, the permission is not requested
        // again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (settingsDialog == null) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        // The camera is released before super.onPause so other apps can use it; onResume opens it
        // again.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // quit() discards pending decodes. A decode already running still posts to mainHandler,
        // where a null camera and the isFinishing check stop further work.
        decodeThread.quit();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        BaseActivity.dismissCustomDialog(settingsDialog);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, which comes from an interrupted request, is treated as a
        // refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            showSettingsDialog();
        }
    }

    private void showSettingsDialog() {
        settingsDialog = DialogMaker.showTwoButtonDialog(this, "提示", "您已拒绝授权使用相机，无法扫描二维码！如需开启请到权限中心设置！",
                "去设置", new OpenSettingsClickListener(this), "取消", new CloseScannerListener());
        // Backing out of the dialog leaves the scanner too; "去设置" clears these first.
        settingsDialog.setOnDismissListener(new CloseScannerListener());
        settingsDialog.setOnCancelListener(new CloseScannerListener());
    }

    private void openCamera() {
        // After the permission prompt, onRequestPermissionsResult and onResume can both call this;
        // the guard keeps the camera from being opened twice.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() gives the first back-facing camera, or null when there is none. It
            // throws RuntimeException when the camera is busy or unavailable.
            camera = Camera.open();
        } catch (RuntimeException e) {
            DebugLog.error(TAG, "打开相机失败: " + e.getMessage());
            showMsg("无法打开相机");
            return;
        }
        // If the surface does not exist yet, surfaceCreated starts the preview later.
        if (camera != null && surfaceReady) {
            startPreview(previewView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            // This rotates only the on-screen preview for portrait; the frame bytes given to
            // onPreviewFrame keep the sensor orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where the device lists it; otherwise the camera keeps
            // its default focus mode.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            // The first frame is requested only after the preview has started. Any failure above
            // is logged and leaves the screen without a preview.
            requestFrame();
        } catch (IOException | RuntimeException e) {
            DebugLog.error(TAG, "相机预览失败: " + e.getMessage());
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The frame callback is cleared before stopping and releasing, so no frame arrives for
            // a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * A one-shot callback delivers a single frame. The next frame is requested only after the
     * previous decode has reported back.
     */
    final void requestFrame() {
        if (camera != null && !scanned) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The preview size is read on every frame. In the default NV21 format, the first
        // width*height bytes are luminance, which is what PlanarYUVLuminanceSource reads.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decodeFrame(data, width, height);
            }
        });
    }

    private void decodeFrame(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The crop covers the whole frame with no mirroring. IllegalArgumentException comes
            // when the data is shorter than width*height.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame: the next one is asked for below.
        } finally {
            // reset() runs whether or not decoding succeeded, clearing the reader's state before
            // the next frame.
            reader.reset();
        }
        // Only the decoded string, or null, is passed to the main thread.
        final String text = result == null ? null : result.getText();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (text == null) {
                    requestFrame();
                } else {
                    onScanned(text);
                }
            }
        });
    }

    /**
     * Returns the scanned text to the caller with the extras it was started with.
     */
    final void onScanned(String text) {
        // Guards against a second result and against a result that arrives while the activity is
        // already closing.
        if (scanned || isFinishing()) {
            return;
        }
        scanned = true;
        DebugLog.verbose(TAG, "扫描结果: " + text);
        if (beepPlayer != null) {
            beepPlayer.start();
        }
        Bundle bundle = new Bundle();
        bundle.putInt(BindTalkbackController.INTENT_KEY_SWITCH, switchMode);
        bundle.putBoolean(BindTalkbackController.INTENT_KEY_SCAN_FOR_CLOUD_INTERCOM, scanForCloudIntercom);
        bundle.putBoolean(BindTalkbackController.INTENT_KEY_FOR_BIND_TITLE, forBindTitle);
        // Passes "householdSerial" on unchanged; it is null when the caller did not supply it.
        bundle.putString("householdSerial", getIntent().getStringExtra("householdSerial"));
        bundle.putString("scan_reuslt", text);
        // The result is the start intent with these extras added, so any other extras from the
        // caller are returned as well.
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later openCamera waits for surfaceCreated before starting the preview.
        surfaceReady = false;
    }

    /** Leaving the permission dialog any way but "去设置" closes the scanner. */
    private class CloseScannerListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener,
            DialogInterface.OnCancelListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissing the dialog fires onDismiss, so pressing "取消" also ends in finish().
            dialog.dismiss();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            finish();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            finish();
        }
    }
}
