/*
 * Resolves app directories on external storage and in the cache, creating them when absent, and
 * removes or writes files. The directory getters build a path and call mkdirs if it does not exist
 * yet. clearDir and deleteFile call each other to empty and remove a whole tree depth-first.
 * writeToFile writes UTF-8 text into the app files directory.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用的文件目录与文件操作
 */
public class FileUtil {

    /**
     * 外部存储上应用目录下的 type/name 目录，不存在时创建 (拍照经 FileProvider 按外部存储路径共享)
     */
    public static File getStorageDir(String type, String name, Context context) {
        // For type "Pictures" and name "camera" the result is <external root>/<package
        // name>/Pictures/camera.
        File dir = new File(new File(new File(Environment.getExternalStorageDirectory(), context.getPackageName()), type), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 头像缓存目录 */
    public static File getHeadImageDir(Context context) {
        return getCacheDir(context, "headImage");
    }

    /** 普通图片缓存目录 */
    public static File getGeneralImageDir(Context context) {
        return getCacheDir(context, "generalImage");
    }

    private static File getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Only builds the path; the file is neither created nor checked.
     */
    public static File getFile(String fileName, File dir) {
        return new File(dir, fileName);
    }

    /**
     * 删除目录下的所有文件
     */
    public static void clearDir(File dir) {
        // A null dir, or a path that listFiles cannot read as a directory, yields null and nothing
        // is deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    /**
     * 删除文件或目录(连同其中的文件)
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Contents go first because File.delete does not remove a non-empty directory.
        if (file.isDirectory()) {
            clearDir(file);
        }
        file.delete();
    }

    /**
     * 文件扩展名(不带点)，没有时返回""
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 把文字写到应用文件目录下的fileName
     */
    public static void writeToFile(Context context, String text, String fileName) throws IOException {
        // Without append mode an existing file is truncated and replaced.
        FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName));
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
