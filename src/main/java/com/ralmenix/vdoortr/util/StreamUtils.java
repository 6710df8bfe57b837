/*
 * Reads a whole stream into a UTF-8 string, and gives the host package name to use as a
 * ContentProvider authority prefix.
 */
package com.ralmenix.vdoortr.util;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/**
	 * 读取输入流的全部内容(UTF-8), 读完关闭流; 流为空或读取失败返回 null
	 */
	public static String readStream(InputStream inputStream) {
		if (inputStream == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks and copies only len bytes of each read, because the last
			// chunk is usually shorter than the buffer.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed on success and on failure alike; an error while closing is only
			// printed and does not change the returned text.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * ContentProvider authority 的前缀: 宿主应用的包名
	 */
	public static String getAuthorityPrefix(Application application) {
		return application.getPackageName();
	}
}
