/*
 * Downloads the voice or image file named by an XMPP chat message into the local FileCache on a
 * background thread. It then hands the message to a DownloadCallback on the UI thread. The
 * constructors read the subject as a numeric type and the body as a URL, and pick the cache file
 * from the URL's last path segment. For any other type, url and file stay null and no download
 * happens. A file already in the cache is reused without a network request.
 */
package com.ralmenix.smartcommunity.xmpp;

import android.os.AsyncTask;

import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jivesoftware.smack.packet.Message;

public class FileDownloadTask extends AsyncTask<String, Void, Message>{
	private Message message;
	private String url;
	private DownloadCallback callback;
    private File file;
    public static final String TAG="AsyncDownloadTask";
	public FileDownloadTask(Message message) {
		this.message=message;
		// A subject that is not a plain integer, or is null, makes the constructor throw
		// NumberFormatException.
		int type=Integer.parseInt(this.message.getSubject());
        if(type==1){
            url = this.message.getBody();
            // Text after the first semicolon is dropped; for example, a/b/v.amr;5 gives the URL
            // a/b/v.amr and the file name v.amr.
            if(url.indexOf(";")!=-1){
                url = url.substring(0, url.indexOf(";"));
            }
            file = FileCache.getInstance().createVoiceFile(getFileName());
        }else if(type==2){
            url = this.message.getBody().split(";")[0];
            file = FileCache.getInstance().createImageFile(getFileName());
        }
	}

	private String getFileName() {
		// Takes the text after the last slash; a URL with no slash yields the whole string,
		// because lastIndexOf returns -1 and -1+1 is 0.
		return url.substring(url.lastIndexOf("/")+1);
	}

	@Override
	protected Message doInBackground(String... params) {
		HttpURLConnection conn = null;
		// url and file are set together, so a non-null url means there is a file to check.
		if(url!=null){
		try {
            // An existing file is taken as complete; a failed copy below deletes its file, so a
            // partial download is not reused here.
            if(file.exists()){
                return message;
            }
			URL url2 = new URL(url);
			conn = (HttpURLConnection) url2.openConnection();
            DebugLog.debug(TAG, "文件大小：" + conn.getContentLength());
			final InputStream is = conn.getInputStream();
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
            } catch (IOException e) {
                is.close();
                throw e;
            }
            try {
                int filedatalength = 0;
                // Copies the data in 4096-byte chunks; the log fires on every short read,
                // including the final -1.
                byte[] date = new byte[4096];
                filedatalength = is.read(date);
                while (filedatalength != -1) {
                    fos.write(date, 0, filedatalength);
                    filedatalength = is.read(date);
                    if(filedatalength!=date.length)
                        DebugLog.debug(TAG, "读取文件快大小：" + String.valueOf(filedatalength));
                }
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }finally {
                try {
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Disconnect runs on every path that opened a connection, including the error paths.
			if(conn!=null)
				conn.disconnect();
		}
		}
		// The same message is returned after a failure too, so whether the file exists must be
		// checked through getFile().
		return message;
	}
	
	public DownloadCallback getCallback() {
		return callback;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
    /**
     * Wraps the list unit in a new Message, with the URL as body and the type as subject, so the
     * same fields and callback argument exist as for a chat message.
     */
    public FileDownloadTask(FileListUnit unit) {
    	DebugLog.verbose(TAG,"FileListUnit \n" + "Type="+ unit.getType() + "\nURL =" + unit.getFileUrl());
    	Message message = new Message();
    	message.setBody(unit.getFileUrl());
    	message.setSubject(String.valueOf(unit.getType()));
		this.message=message;
		int type = Integer.parseInt(this.message.getSubject());
		if(2 == type) {
			url = this.message.getBody();
            file = FileCache.getInstance().createVoiceFile(getFileName());
		}else if(1 == type) {
			url = this.message.getBody().split(";")[0];
            file = FileCache.getInstance().createImageFile(getFileName());
		}
	}

	@Override
	protected void onPostExecute(Message result) {
        DebugLog.debug("文件下载结束",url);
        // Without a callback the result is dropped, so set it before execute; onPostExecute reads
        // it once on the UI thread.
        if(callback!=null)
			callback.onDownloadFinished(this,result);
		super.onPostExecute(result);
	}
	
	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}


	/**
	 * Called on the UI thread with this task and its message, whether or not the download
	 * succeeded.
	 */
	public interface DownloadCallback{
		public void onDownloadFinished(FileDownloadTask mFileDownloadTask,Message message);
	}

    public File getFile() {
        return file;
    }
}
