/*
 * Keeps a per-user cache directory for images, voice clips and avatars, and hands out File paths
 * inside it. One lazily built instance picks its root once, from the login state at first use, and
 * every later call resolves names against that root plus an optional subfolder. The save methods
 * write bitmaps as JPEG through compressBitmap, and the find methods return null for absent files.
 * The create methods make only the folder and a path, so creating the file is left to the caller.
 * clearCache removes files only, while deleteRecursive removes folders too.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class FileCache {
    public static final String TAG = "FileCache";

    public static final String IMAGE_DIR = "images";
    public static final String VOICE_DIR = "voices";
    public static final String AVATAR_DIR = "avatars";
    /**
     * Root of all cache paths, fixed when the instance is built; a later change of user does not
     * move it, because instance is never replaced here.
     */
    private File rootDir;

    private static FileCache instance;

    /**
     * Removes plain files at every depth but never a directory, so the folder tree, rootDir
     * included, remains.
     */
    private void delete(File file){
        if(file.isDirectory()){
            File[] files = file.listFiles();
            for(File f : files){
                delete(f);
            }
        }else{
            file.delete();
        }
    }

    /**
     * Built on the first call from the application instance; the root chosen then stays for the
     * rest of the process.
     */
    public static FileCache getInstance(){
        if(instance == null){
            instance = new FileCache(MerchantApp.getInstance());
        }
        return instance;
    }

    private FileCache(Context context) {
        // Logged-in users get users/<account> under the storage dir, and everyone else shares
        // users/anonymous.
        if(LoginSession.isLoggedIn()){
            rootDir = FileUtil.getStorageDir("users", LoginSession.currentUser.getUserAccount(), context);
        }else{
            rootDir = FileUtil.getStorageDir("users", "anonymous", context);
        }
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        DebugLog.debug(TAG, "缓存地址: " + rootDir.getAbsolutePath());
    }

    public File saveBitmap(String fileName, String subFolder, Bitmap bm){
        // A null or empty subFolder saves straight into rootDir.
        File file = new File(rootDir, fileName);
        if(!TextUtils.isEmpty(subFolder)){
            File subDir = new File(rootDir, subFolder);
            if(!subDir.exists()){
                subDir.mkdirs();
            }
            file = new File(subDir, fileName);
        }

        // The file is created up front; an IOException here is only printed, and compressBitmap
        // still tries to open the file.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The File is returned whether or not the write succeeded; the outcome only reaches the
        // log.
        if(compressBitmap(file, bm)){
            DebugLog.debug(TAG, "缓存文件成功：" + file.getAbsolutePath());
        }else{
            DebugLog.warn(TAG, "缓存文件失败");
        }
        return file;
    }

    /**
     * 查找缓存文件
     */
    public File findFile(String subFolder, String fileName){
        File file = new File(rootDir, fileName);
        if(!TextUtils.isEmpty(subFolder)){
            // subFolder and fileName are joined with the platform separator, e.g. voices plus
            // a.amr gives rootDir/voices/a.amr.
            file = new File(rootDir, subFolder + File.separator+ fileName);
        }
        // Absent files give null here, whereas getOrCreateFile always returns a path.
        if (file.exists()) {
            DebugLog.info(TAG, "缓存文件存在：" + file.getAbsolutePath());
        } else {
            DebugLog.warn(TAG, "缓存文件不存在：" + file.getAbsolutePath());
            return null;
        }
        return file;
    }

    public File getRootDir() {
        return rootDir;
    }

    public File getAvatarFile(String fileName){
       return findFile(AVATAR_DIR, fileName);
    }


    /**
     * 获取或创建子目录
     * @param subPath 子目录名称
     * @return 目录文件
     */
    public File getDir(String subPath){
        File dir;
        // An empty subPath means the root itself, which the constructor already created.
        if(TextUtils.isEmpty(subPath)){
            dir = rootDir;
        }else {
            dir = new File(rootDir, subPath);
            if (!dir.exists()) {
                try {
                    // If creation fails without throwing, dir still points at the missing folder;
                    // only a thrown exception is printed.
                    dir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return dir;
    }

    public File getVoiceFile(String fileName){
      return findFile(VOICE_DIR, fileName);
    }

    public File createVoiceFile(String fileName){
        File file;
        // With no name, a random UUID plus .amr keeps new recordings from overwriting each other.
        if(TextUtils.isEmpty(fileName)) {
            file = getOrCreateFile(VOICE_DIR, UUID.randomUUID().toString() + ".amr");
        }else{
            file = getOrCreateFile(VOICE_DIR, fileName);
        }
        return file;
    }

    public File getVoiceDir(){
         return getDir(VOICE_DIR );
    }

    public File getImageFile(String fileName){
       return findFile(IMAGE_DIR, fileName);
    }

    public File saveImage(String fileName, Bitmap data){
        return saveBitmap(fileName, IMAGE_DIR, data);
    }

    public File getImageDir(){
       return getDir(IMAGE_DIR);
    }

    public File getAvatarDir(){
        return getDir(AVATAR_DIR);
    }


    public File createImageFile(String fileName){
        File file;
        if(TextUtils.isEmpty(fileName)) {
            file = getOrCreateFile(IMAGE_DIR, UUID.randomUUID().toString() + ".jpg");
        }else{
            file = getOrCreateFile(IMAGE_DIR, fileName);
        }
        return file;
    }

    public File saveAvatar(String fileName, Bitmap data){
      return saveBitmap(fileName, AVATAR_DIR , data);
    }

    public void clearCache(){
       // The directory tree stays in place; deleteRecursive removes the folders as well.
       delete(rootDir);
    }


    /**
     * 获取或创建文件
     * @param fileName 文件名，若为空则使用guid命名
     * @return  File 文件
     */
    public File getOrCreateFile(String subDir, String fileName){
        File targetFile;
        // Unlike the create wrappers, a name generated here gets no extension.
        if(TextUtils.isEmpty(fileName)){
            fileName = UUID.randomUUID().toString();
        }
        // Only the folder is created; the returned File may not exist yet.
        File folderDir = getDir(subDir);
        targetFile = new File(folderDir, fileName);
        return targetFile;
    }

    public File createAvatarFile(String fileName){
        File file;
        if(TextUtils.isEmpty(fileName)) {
            file = getOrCreateFile(AVATAR_DIR, UUID.randomUUID().toString() + ".jpg");
        }else{
            file = getOrCreateFile(AVATAR_DIR, fileName);
        }
        return file;
    }


    /**
     * 压缩图片并保存至文件
     * @param file File
     * @param bm Bitmap
     * @return 压缩并保存成功后返回true
     */
    public static boolean compressBitmap(File file, Bitmap bm) {
        // A null file or bitmap reports failure without touching the disk.
        if (file == null || bm == null) {
            return false;
        }
        try {
            BufferedOutputStream stream = new BufferedOutputStream(
                    new FileOutputStream(file));
            try {
                // Writes JPEG at quality 90 whatever the file's extension; the result is the flag
                // that compress returns.
                return bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                // Runs on both the normal and the exception path; closing flushes the buffered
                // bytes, and an IOException on close is printed while the computed result is still
                // returned.
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            // Reached when the file cannot be opened for writing, e.g. when its folder does not
            // exist.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 递归删除目录
     */
    public void deleteRecursive(File file) {
        if(file == null){
            DebugLog.verbose(TAG, "递归删除取消");
            return;
        }
        DebugLog.verbose(TAG, "递归删除路径：" + file.getAbsolutePath());
        // A path that does not exist is a no-op.
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles gives null on an I/O error; either way the directory is treated as empty
            // and a delete is attempted.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            // Children go first because File.delete refuses a directory that still has entries.
            for (File f : childFile) {
                deleteRecursive(f);
            }
            file.delete();
        }

    }

}
