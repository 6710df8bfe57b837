/*
 * Uploads one local image with FileUploader on the AsyncTask background thread and turns the
 * outcome into ValueListener calls on the UI thread. doInBackground starts the upload, blocks on a
 * latch until FileUploader reports a result, then parses the response with GsonUtil into
 * ImagesUploadResult. Each failure path returns null, and onPostExecute then reports the error
 * field through onString.
 */
package com.ralmenix.smartcommunity.util.processImage;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.callback.ValueListener;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileUploader;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;

import java.util.concurrent.CountDownLatch;

/**
 * 上传一张图片：参数为本地路径和上传地址。
 * 进度(0~100)回调 onInt，成功回调 onStringPair(原图地址, 缩略图地址)，失败回调 onString(原因)
 */
public class ImageUploadTask extends AsyncTask<String, Integer, ImagesUploadResult> {
    private static final String TAG = "ImageUploadTask";

    private final ValueListener listener;
    /**
     * Written on the background thread and read in onPostExecute; it stays null when the failure
     * has no message, such as when upload returns 0 or a success response is empty.
     */
    private String error;

    public ImageUploadTask(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    protected ImagesUploadResult doInBackground(String... params) {
        // The uploader answers through callbacks, so this latch makes doInBackground wait for
        // onResult before it reads response.
        final CountDownLatch done = new CountDownLatch(1);
        // One-element arrays let the anonymous listener write values that the enclosing method
        // reads.
        final String[] response = new String[1];
        final int[] total = new int[1];
        FileUploader uploader = new FileUploader();
        uploader.setListener(new FileUploader.UploadListener() {
            @Override
            public void onStart(String fileKey, int size) {
                total[0] = size;
            }

            @Override
            public void onResult(String fileKey, int statusCode, String message) {
                if (statusCode == FileUploader.STATUS_SUCCESS) {
                    response[0] = message;
                } else {
                    error = message;
                }
                done.countDown();
            }

            @Override
            public void onProgress(String fileKey, int sent) {
                if (total[0] > 0) {
                    // Whole percentage: 51200 of 204800 bytes sent gives 25. It is skipped until
                    // onStart gives a positive size, which also avoids dividing by zero.
                    publishProgress(sent * 100 / total[0]);
                }
            }
        });
        // A 0 return is taken as the upload not starting, so the method returns at once instead of
        // waiting on the latch.
        if (uploader.upload(params[0], "file", params[1], null) == 0) {
            return null;
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            error = e.getMessage();
            return null;
        }
        // Also reached after a failed status, since only success fills response.
        if (TextUtils.isEmpty(response[0])) {
            return null;
        }
        ImagesUploadResult result = GsonUtil.fromJson(response[0], ImagesUploadResult.class);
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            error = response[0];
            return null;
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onInt(values[0]);
    }

    @Override
    protected void onPostExecute(ImagesUploadResult result) {
        if (result == null) {
            DebugLog.error(TAG, "图片上传失败：" + error);
            listener.onString(error);
            return;
        }
        // Only the first entry is used; the earlier check ensures the list is not empty.
        ImagesUploadResult.ImageUpload image = result.getList().get(0);
        listener.onStringPair(image.getO_path(), image.getT_path());
    }
}
