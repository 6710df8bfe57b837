/*
 * Uploads one file per call as a multipart/form-data POST over HttpURLConnection and reports the
 * outcome through an UploadListener. upload and uploadFileAsync check the file on the caller's
 * thread, then start a new thread running UploadTask, which calls back into doUpload. doUpload
 * writes the form fields, the file part and the closing boundary, then reads the response.
 * setListener must be called before any upload, since onStart, onProgress and onResult are invoked
 * without a null check. Callbacks from doUpload run on the upload thread, while file-not-found
 * results arrive on the caller's thread.
 */
package com.ralmenix.smartcommunity.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传工具类
 */
public class FileUploader {

    private static final String TAG = "UploadUtil";
    /**
     * Generated once when the class loads, so every request from this process uses the same
     * boundary in the Content-Type header and in the body.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();
    private static final String CHARSET_UTF8 = "utf-8";
    private static final String CRLF = "\r\n";
    private static final String TWO_HYPHENS = "--";
    private static final String FORM_DATA_TYPE = "multipart/form-data";

    /**
     * 上传服务器响应成功标志
     */
    public static final int STATUS_SUCCESS = 1;

    /**
     * Reported when the path is null or the file does not exist, with a fixed message in place of
     * server output.
     */
    public static final int STATUS_FILE_NOT_FOUND = 2;

    /**
     * Reported for a non-200 response, with the code as the message, or for a URL or I/O failure,
     * with the exception message.
     */
    public static final int STATUS_ERROR = 3;

    public static String FILES_UPLOAD_PATH = "/fms/filesUpload";

    // 指定文件类型
    protected static final int TYPE_FILE = 1;

    // 指定图片类型
    protected static final int TYPE_IMAGE = 2;

    public static String IMAGES_UPLOAD_PATH = "/fms/imagesUpload";

    private static FileUploader instance;

    /**
     * Static, so all instances share it: reset to 0 when an upload starts and set to that upload's
     * whole-second duration once a response code arrives, so overlapping uploads overwrite each
     * other's value.
     */
    private static int lastUploadSeconds = 0;

    /**
     * Both timeouts are in milliseconds (30 * 1000 = 30 seconds) and are read when doUpload opens
     * its connection, so a change applies to uploads that reach that point afterwards.
     */
    private int readTimeout = 30 * 1000;

    private int connectTimeout = 30 * 1000;

    private UploadListener listener;

    public interface UploadCallback {

    }

    public interface UploadListener {
        void onStart(String fileKey, int total);

        void onResult(String fileKey, int statusCode, String message);

        void onProgress(String fileKey, int progress);
    }

    /**
     * Requires a listener. Any MalformedURLException or IOException, whether thrown while
     * connecting, writing or reading, ends in a single STATUS_ERROR callback.
     */
    final void doUpload(File file, java.lang.String fileKey, java.lang.String url, Map<String, String> params) {
        lastUploadSeconds = 0;

        //计时
        long beginUpload,endUpload;

        beginUpload = System.currentTimeMillis();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();

            // 允许输入流
            conn.setReadTimeout(readTimeout);
            conn.setConnectTimeout(connectTimeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // 不允许使用缓存
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET_UTF8);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            conn.setRequestProperty("Content-Type", FORM_DATA_TYPE + ";boundary=" + BOUNDARY);

            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());

            if (params != null && params.size() > 0) {
                Iterator<java.lang.String> it = params.keySet().iterator();
                while (it.hasNext()) {
                    StringBuffer sb = new StringBuffer();
                    java.lang.String key = it.next();
                    java.lang.String value = params.get(key);
                    sb.append(TWO_HYPHENS).append(BOUNDARY).append(CRLF);
                    sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"")
                            .append(CRLF);
                    sb.append(CRLF);
                    sb.append(value).append(CRLF);
                    DebugLog.info(TAG, key + "=" + sb.toString() + "##");
                    ds.write(sb.toString().getBytes());
                }
            }

            StringBuffer strBuf = new StringBuffer();
            strBuf.append(TWO_HYPHENS).append(BOUNDARY).append(CRLF);
            strBuf.append("Content-Disposition:form-data; name=\"" + fileKey + "\"; filename=\""
                    + file.getName() + "\"" + CRLF);
            // Every file is sent with this image content type, whatever its actual format.
            strBuf.append("Content-Type:image/pjpeg" + CRLF);
            strBuf.append(CRLF);

            DebugLog.info(TAG, file.getName() + "=" + strBuf.toString() + "##");

            ds.write(strBuf.toString().getBytes());

            FileInputStream is = new FileInputStream(file);

            // total is the file size in bytes, cast to int.
            listener.onStart(fileKey, (int) file.length());

            byte[] buffer = new byte[1024];
            int len = 0;
            int progress = 0;
            try {
                while ((len = is.read(buffer)) != -1) {
                    // progress counts cumulative bytes written: a 2500-byte file reports 1024,
                    // 2048, then 2500.
                    progress += len;
                    ds.write(buffer, 0, len);
                    listener.onProgress(fileKey, progress);
                }
            } finally {
                is.close();
            }

            // The CRLF ends the file data, and the boundary followed by two hyphens marks the end
            // of the whole body.
            ds.write(CRLF.getBytes());
            ds.write((TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + CRLF).getBytes());

            ds.flush();
            // Blocks until the server answers; a timeout surfaces as an IOException.
            int responseCode = conn.getResponseCode();

            endUpload = System.currentTimeMillis();
            // Integer division truncates: 2500 ms becomes 2 seconds.
            int secondUpload = (int)((endUpload-beginUpload)/1000);

            lastUploadSeconds = secondUpload;

            DebugLog.debug(TAG, "response code:" + responseCode);
            if (responseCode == 200) {
                DebugLog.debug(TAG, "request success");
                InputStream input = conn.getInputStream();
                InputStreamReader reader = new InputStreamReader(input, CHARSET_UTF8);
                StringBuffer sb1 = new StringBuffer();
                int ss;
                // The body is read one char at a time and passed whole to onResult as the message.
                while ((ss = reader.read()) != -1) {
                    sb1.append((char) ss);
                }
                reader.close();
                ds.close();
                conn.disconnect();
                java.lang.String result = sb1.toString();
                DebugLog.debug(TAG, "result : " + result);
                notifyListener(fileKey,STATUS_SUCCESS, result);
                return;
            }
            DebugLog.error(TAG, "request error");
            ds.close();
            conn.disconnect();
            notifyListener(fileKey, STATUS_ERROR, String.valueOf(responseCode));
        } catch (MalformedURLException e) {
            notifyListener(fileKey, STATUS_ERROR, e.getMessage());

            e.printStackTrace();
        } catch (IOException e) {

            notifyListener(fileKey, STATUS_ERROR, e.getMessage());

            e.printStackTrace();
        }
    }

    public static int getLastUploadSeconds() {
        return lastUploadSeconds;
    }

    /**
     * Returns 0 when path is null or setting up the upload throws; otherwise it returns the byte
     * length from uploadFileAsync.
     */
    public long upload(java.lang.String path, final java.lang.String fileKey, java.lang.String url, Map<String, String> params) {
        if (path == null) {
            notifyListener(fileKey, STATUS_FILE_NOT_FOUND, "文件不存在");
            return 0;
        }

        try {
            File file = new File(path);
            return uploadFileAsync(file, fileKey, url, params);
        } catch (Exception e) {
            notifyListener(fileKey, STATUS_FILE_NOT_FOUND, "文件不存在");
            e.printStackTrace();
            return 0;
        }
    }

    public long uploadFileAsync(final File file, final java.lang.String fileKey, java.lang.String url, Map<String, String> params) {

        if (file == null || !file.exists()) {
            notifyListener(fileKey, STATUS_FILE_NOT_FOUND, "文件不存在");
            return 0;
        }

        DebugLog.info(TAG, "请求的URL=" + url);
        DebugLog.info(TAG, "请求的fileName=" + file.getName());
        DebugLog.info(TAG, "请求的fileKey=" + fileKey);

        Thread thread = new Thread(new UploadTask(this, file, fileKey, url, params));
        thread.start();
        // Returns the file size as soon as the thread starts, before the upload has finished or
        // even begun.
        return file.length();
    }

    private void notifyListener(final java.lang.String fileKey, final int code, final java.lang.String response) {
        listener.onResult(fileKey, code, response);
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
