/*
 * Listener that only logs each byte count and total, plus the calling thread's Looper, which is
 * null on a thread without one.
 */
package com.ralmenix.smartcommunity.util;

import android.os.Looper;

final class UploadProgressLogger implements ProgressConverterFactory.ProgressListener {
    
    @Override
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
        DebugLog.error(ApiClient.TAG, "onProgress: 这是上传的 " + bytesWritten + "total ---->" + contentLength);
        DebugLog.error(ApiClient.TAG, "onProgress: " + Looper.myLooper());
    }
}
