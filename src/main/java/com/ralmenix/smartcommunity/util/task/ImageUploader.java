/*
 * Uploads a list of image files as multipart POST requests and records the server paths returned
 * for each. upload() reports onStart and hands the list to FileCheckThread, which is given this
 * uploader. uploadFile() sends one file, stores the returned o_path and t_path under the filename
 * it was given, and reports progress, success or failure through the callback field. allUploaded()
 * and getUploadedPath() read those stored results by absolute path, and CallbackHandler relays
 * numbered messages to a caller's UploadCallback on the main thread.
 */
package com.ralmenix.smartcommunity.util.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 图片上传
 */
public class ImageUploader {
    private static final String lineEnd = "\r\n";
    private static final String boundaryPrefix = "--";
    // 上传文件格式（multipart/form-data:form表单中的数据中包含文件上传,还有一个常用的就是application/x-www-form-urlencoded）
    private static final String contentTypeMultipart = "multipart/form-data";
    /**
     * Generated once when the class loads, so every request from every instance uses the same
     * boundary, both in the Content-Type header and around the file part.
     */
    private static final String boundary = UUID.randomUUID().toString();

    private static int readTimeout = 10 * 1000; // milliseconds
    private static int connectTimeout = 10 * 1000; // milliseconds

    volatile boolean cancelled;
    CallbackHandler handler;

    private String uploadUrl = MerchantApp.getInstance().getImageUploadUrl();

    /**
     * Keyed by the filename passed to uploadFile(); allUploaded() and getUploadedPath() look keys
     * up by absolute path, so they find a result only when that filename was an absolute path.
     */
    HashMap<String, String> oPaths = new HashMap<String, String>(5);
    private HashMap<String, String> tPaths = new HashMap<String, String>(5);

    /**
     * Every onStart, onProgress, onItemDone, onFail and onAllDone call in this file goes here, an
     * UploadCallbackAdapter given this uploader, not to the UploadCallback passed to
     * setCallback().
     */
    UploadCallback callback = new UploadCallbackAdapter(this);

    public void upload(List<File> paths) {
        // A null or empty list finishes at once with onAllDone and never reports onStart.
        if (paths == null || paths.isEmpty()) {
            callback.onAllDone();
            return;
        }

        callback.onStart();
        new FileCheckThread(this, paths).start();
    }

    public void setCallback(UploadCallback callback) {
        handler = new CallbackHandler(callback);
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * True only when every file's absolute path has a stored o_path; an empty list gives true.
     */
    public boolean allUploaded(List<File> paths) {
        for (File f : paths) {
            String path = f.getAbsolutePath();
            if (!oPaths.containsKey(path)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Blocks the calling thread until the response is read and never throws, since any exception
     * ends in onFail(index); index is passed unchanged to the callbacks.
     */
    final void uploadFile(int index, String filename) {
        HttpURLConnection httpURLConnection = null;
        DataOutputStream dos = null;
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(uploadUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setReadTimeout(readTimeout);
            httpURLConnection.setConnectTimeout(connectTimeout);
            httpURLConnection.setDoInput(true); // 允许输入流
            httpURLConnection.setDoOutput(true); // 允许输出流
            httpURLConnection.setUseCaches(false); // 不允许使用缓存
            httpURLConnection.setRequestMethod("POST"); // 请求方式
            httpURLConnection.setRequestProperty("Charset", "utf-8");
            httpURLConnection.setRequestProperty("connection", "keep-alive");
            httpURLConnection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            httpURLConnection.setRequestProperty("Content-Type", contentTypeMultipart + ";boundary="
                                                 + boundary);

            /**
             * 把文件包装并且上传
             */
            dos = new DataOutputStream(httpURLConnection.getOutputStream());
            // The part name is the logged-in account and the filename is the text after the last
            // '/', so "/sdcard/a/b.jpg" is sent as "b.jpg".
            dos.writeBytes(boundaryPrefix + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\""
                           + LoginSession.currentUser.getAccount() + "\"; filename=\""
                           + filename.substring(filename.lastIndexOf("/") + 1) + "\"" + lineEnd);
            dos.writeBytes("Content-Type:image/jpeg" + lineEnd);
            dos.writeBytes(lineEnd);

            fis = new FileInputStream(filename);
            long total = fis.available();
            byte[] buffer = new byte[16 * 1024]; // 16k
            int count = 0;
            int length = 0;
            // 读取文件
            while ((length = fis.read(buffer)) != -1) {
                dos.write(buffer, 0, length);
                count += length;
                // The percentage uses available() as the size: for a 40000-byte file the 16 KB
                // chunks give 16384, 32768 and 40000 bytes sent, reported as "40%", "81%" and
                // "100%".
                float percent = (float) count / (float) total * 100;

                callback.onProgress(index, String.format("%d%%", (int) percent));
                // Each chunk waits 100 ms, so a 160 KB file of ten chunks spends about one second
                // sleeping.
                Thread.sleep(100L);
            }
            fis.close();

            // The line break ends the file data and the boundary followed by "--" closes the body.
            dos.writeBytes(lineEnd);
            dos.writeBytes(boundaryPrefix + boundary + boundaryPrefix + lineEnd);
            dos.flush();

            // 获取返回过来的消息
            reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));

            // Only the first response line and its first list entry are used; a missing entry
            // throws and is reported through onFail.
            ImagesUploadResult result = GsonUtil.fromJson(reader.readLine(), ImagesUploadResult.class);
            oPaths.put(filename, result.getList().get(0).getO_path());
            tPaths.put(filename, result.getList().get(0).getT_path());
            dos.close();
            reader.close();

            callback.onItemDone(index);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(index);
        } finally {
            // Runs after success and failure alike, so the streams and the connection are released
            // even after an exception.
            IoUtils.closeSilently(fis);
            IoUtils.closeSilently(dos);
            IoUtils.closeSilently(reader);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public String getUploadedPath(File file) {
        return oPaths.get(file.getAbsolutePath());
    }

    public static interface UploadCallback {
        public void onStart();

        public void onProgress(int index, String progress);

        public void onItemDone(int index);

        public void onFail(int index);

        public void onAllDone();
    }

    /**
     * Bound to the main looper, so handleMessage() and the callbacks it calls run on the main
     * thread whatever thread sent the message.
     */
    static class CallbackHandler extends Handler {
        /**
         * msg.what codes; arg1 carries the file index and, for msgProgress, obj carries the
         * progress text.
         */
        public static final int msgStart = 1;
        public static final int msgItemDone = 2;
        public static final int msgProgress = 3;
        public static final int msgFail = 4;
        public static final int msgComplete = 5;

        /**
         * Held weakly so the handler does not keep the callback reachable; once it is collected,
         * messages are dropped.
         */
        private WeakReference<UploadCallback> callbackRef;

        public CallbackHandler(UploadCallback callback) {
            super(Looper.getMainLooper());
            callbackRef = new WeakReference<UploadCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case msgStart:
                if (callbackRef.get() != null) {
                    callbackRef.get().onStart();
                }
                break;
            case msgProgress:
                if (callbackRef.get() != null) {
                    callbackRef.get().onProgress(msg.arg1, (String) msg.obj);
                }
                break;
            case msgItemDone:
                if (callbackRef.get() != null) {
                    callbackRef.get().onItemDone(msg.arg1);
                }
                break;
            case msgFail:
                if (callbackRef.get() != null) {
                    callbackRef.get().onFail(msg.arg1);
                }
                break;
            case msgComplete:
                if (callbackRef.get() != null) {
                    callbackRef.get().onAllDone();
                }
                break;
            }
        }
    }
}
