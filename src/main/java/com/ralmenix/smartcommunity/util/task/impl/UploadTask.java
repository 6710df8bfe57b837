/*
 * Uploads one segment's image file as a multipart POST and stores the returned path in the
 * segment. A segment that already has a url starts as SUCCESS and cancel() skips it; otherwise
 * cancel() clears the pause flag and runs doWork(), which sends the file named by params.name.
 * start() sets that flag, the send loop throws on seeing it, and the run ends as FAIL. On success
 * params.url takes the returned o_path and the segment is passed to
 * UploadTaskManager.saveFileInfo.
 */
package com.ralmenix.smartcommunity.util.task.impl;

import android.text.TextUtils;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;
import com.ralmenix.smartcommunity.util.task.UploadTaskManager;
import com.ralmenix.smartcommunity.util.task.TaskState;
import com.ralmenix.smartcommunity.util.task.model.TaskSegment;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 图片上传
 */
public class UploadTask extends AbstractTask {

    private TaskSegment params;
    private static final String lineEnd = "\r\n";
    private static final String boundaryPrefix = "--";

    // 上传文件格式（multipart/form-data:form表单中的数据中包含文件上传,还有一个常用的就是application/x-www-form-urlencoded）
    private static final String contentTypeMultipart = "multipart/form-data";
    /**
     * Created once per class load and shared by every upload from this class.
     */
    private static final String boundary = UUID.randomUUID().toString();

    private static int readTimeout = 10 * 1000; // milliseconds
    private static int connectTimeout = 10 * 1000; // milliseconds

    private boolean paused;

    public UploadTask(TaskSegment params) {
        super();
        this.params = params;
        // A url means the file was already uploaded, so the task starts finished at 100.
        if (!TextUtils.isEmpty(params.url)) {
            progress = 100;
            state = TaskState.SUCCESS;
        }
    }

    private void uploadFile(File file) throws Exception {

        URL url = new URL(MerchantApp.getInstance().getImageUploadUrl());
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setReadTimeout(readTimeout);
        httpURLConnection.setConnectTimeout(connectTimeout);
        httpURLConnection.setDoInput(true); // 允许输入流
        httpURLConnection.setDoOutput(true); // 允许输出流
        httpURLConnection.setUseCaches(false); // 不允许使用缓存
        httpURLConnection.setRequestMethod("POST"); // 请求方式
        httpURLConnection.setRequestProperty("Charset", "utf-8");
        httpURLConnection.setRequestProperty("connection", "keep-alive");
        httpURLConnection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
        httpURLConnection.setRequestProperty("Content-Type", contentTypeMultipart + ";boundary=" + boundary);

        /**
         * 把文件包装并且上传
         */
        DataOutputStream dos = null;
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
        dos = new DataOutputStream(httpURLConnection.getOutputStream());
        dos.writeBytes(boundaryPrefix + boundary + lineEnd);

        String filename = file.getAbsolutePath();
        // The part name is the logged-in account; the filename is the text after the last '/'.
        dos.writeBytes("Content-Disposition: form-data; name=\""
                       + LoginSession.currentUser.getAccount() + "\"; filename=\""
                       + filename.substring(filename.lastIndexOf("/") + 1) + "\"" + lineEnd);
        dos.writeBytes("Content-Type:image/jpeg" + lineEnd);
        dos.writeBytes(lineEnd);

        fis = new FileInputStream(file);
        long total = fis.available();
        byte[] buffer = new byte[16 * 1024]; // 16k
        int count = 0;
        int length = 0;
        // 读取文件
        while ((length = fis.read(buffer)) != -1) {
            dos.write(buffer, 0, length);
            count += length;
            // Integer percentage: for a 40000-byte file the first 16 KB chunk gives 16384 * 100 /
            // 40000 = 40.
            progress = (int) (count * 100 / total);

            Thread.sleep(200L);
            // Checked only after each chunk and its 200 ms sleep, so a pause takes effect at the
            // next chunk boundary.
            if (paused) {
                throw new IllegalStateException("任务暂停");
            }
        }
        fis.close();

        dos.writeBytes(lineEnd);
        dos.writeBytes(boundaryPrefix + boundary + boundaryPrefix + lineEnd);
        dos.flush();

        // 获取返回过来的消息
        reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));

        // Only the first response line and its first list entry are used.
        ImagesUploadResult result = GsonUtil.fromJson(reader.readLine(), ImagesUploadResult.class);
        dos.close();
        reader.close();

        // Set only after a full response, so a paused or failed upload leaves url unchanged and
        // the task can run again.
        params.url = result.getList().get(0).getO_path();
        UploadTaskManager.saveFileInfo(params);
        } finally {
            IoUtils.closeSilently(fis);
            IoUtils.closeSilently(dos);
            IoUtils.closeSilently(reader);
            // The connection is released on every exit, including the pause exception.
            httpURLConnection.disconnect();
        }
    }

    @Override
    public void start() {
        // 上传循环检查此标志后中止
        paused = true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void cancel() throws Exception {
        // Cleared before running, so a flag set by an earlier start() does not stop this run at
        // its first chunk.
        paused = false;
        super.cancel();
    }

    @Override
    protected void doWork() throws Exception {
        File file = new File(params.name);
        uploadFile(file);
    }
}
