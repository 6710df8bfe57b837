/*
 * Helpers for resource files. delete and deleteFile remove a file or a whole directory tree
 * depth-first. unzip expands a zip beside itself into a directory named after it, skipping entries
 * that would land outside that directory, then removes the zip.
 */
package com.norvabex.sspsdk.component.video;

import com.norvabex.sspsdk.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 素材文件操作
 */
public final class FileUtils {

    /**
     * 删除文件或整个目录
     */
    public static void delete(File file) {
        // Drops the boolean result of deleteFile.
        deleteFile(file);
    }

    /**
     * @return 删除后文件不再存在时为 true
     */
    public static boolean deleteFile(File file) {
        // A null or missing file counts as already deleted.
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles returns null for a plain file, so only directories recurse. The children's
        // results are ignored, and the final delete fails if any child remains.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * 把 zip 包解到同名（去掉 .zip）的目录，解出后删除 zip 包
     */
    public static void unzip(String zipPath) {
        File zip = new File(zipPath);
        String name = zip.getName();
        // For example, "ad.zip" unpacks to directory "ad", while "ad.bin" unpacks to "ad.bin_dir".
        File dir = new File(zip.getParentFile(), name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name + "_dir");
        try (ZipFile zipFile = new ZipFile(zip)) {
            // The trailing separator keeps a sibling such as "ad2" from passing the prefix check
            // for "ad".
            String root = dir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                // 不解出包外的路径
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Creates parent directories for file entries whose folders have no entry of their
                // own in the archive.
                target.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
            // Reached only after every entry is written. An IOException keeps the zip and leaves
            // any partial output in place.
            zip.delete();
        } catch (IOException e) {
            Logger.error("ssp_file", "unzip: " + zipPath, e);
        }
    }
}
