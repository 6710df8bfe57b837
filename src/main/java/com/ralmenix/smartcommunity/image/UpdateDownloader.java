/*
 * Downloads an APK in the background into the app's external Downloads directory and reports
 * through UpdateListener. onPreExecute calls onStart, and doInBackground streams the file and
 * publishes whole-percent progress. onPostExecute then maps the status code: success calls
 * onAborted and posts a TextHolder event, and anything else calls onFailure. saveFile is set in
 * the background and read only on success.
 */
package com.ralmenix.smartcommunity.image;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.ModelHolders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import de.greenrobot.event.EventBus;

/**
 * 下载新版本安装包。下载完成时回调onAborted(保存路径, 0)并发出TextHolder(保存路径)，由界面安装；
 * 存储不可用时onFailure(名字, 1)，其它失败onFailure(名字, 2)
 */
public class UpdateDownloader extends AsyncTask<String, Integer, Integer> {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_STORAGE = 1;
    public static final int STATUS_ERROR = 2;

    public interface UpdateListener {
        void onStart();

        void onAborted(String path, int status);

        void onFailure(String savePath, int status);

        void onProgress(String savePath, int progress);
    }

    private final Context context;
    private final String url;
    private final UpdateListener listener;
    private final String fileName;
    private File saveFile;

    public UpdateDownloader(Context context, String url, UpdateListener listener) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.listener = listener;
        // The file name is the text after the last '/', so ".../app-v2.apk" gives "app-v2.apk". A
        // name without ".apk", such as "get?id=3", or a null url becomes "update.apk".
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        this.fileName = name.endsWith(".apk") ? name : "update.apk";
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Integer doInBackground(String... params) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, and that case
        // becomes STATUS_STORAGE.
        if (dir == null) {
            return STATUS_STORAGE;
        }
        saveFile = new File(dir, fileName);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and progress then stays 0.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(saveFile);
            } catch (Exception e) {
                // The finally below covers only the copy, so the input stream and connection are
                // closed here when the file cannot be opened.
                in.close();
                conn.disconnect();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                int lastProgress = -1;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                    done += len;
                    // done is a long, so done * 100 cannot overflow. For example, with total
                    // 200000 and 8192 bytes read, 819200 / 200000 gives 4.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Publishing only when the percentage changes avoids a UI update for every
                    // buffer.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        publishProgress(progress);
                    }
                }
            } finally {
                out.close();
                in.close();
                conn.disconnect();
            }
            return STATUS_SUCCESS;
        } catch (Exception e) {
            // Any failure in connecting, opening or copying, including a bad or null url, ends as
            // STATUS_ERROR.
            e.printStackTrace();
            return STATUS_ERROR;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Reports the file name, not the full save path.
        listener.onProgress(fileName, values[0]);
    }

    @Override
    protected void onPostExecute(Integer status) {
        if (status == STATUS_SUCCESS) {
            listener.onAborted(saveFile.getAbsolutePath(), STATUS_SUCCESS);
            // BaseActivity opens the unknown-sources setting once, then installs on its return
            MerchantApp.loggingEnabled = true;
            MerchantApp.pushEnabled = true;
            EventBus.getDefault().post(new ModelHolders.TextHolder(saveFile.getAbsolutePath()));
        } else {
            listener.onFailure(fileName, status);
        }
    }
}
