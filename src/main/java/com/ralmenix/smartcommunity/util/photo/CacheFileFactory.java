/*
 * Builds a new destination path for each compressed image. The path is a random-UUID `.jpg` name
 * in the app's cache directory, so repeated calls get distinct names. The file itself is not
 * created here.
 */
package com.ralmenix.smartcommunity.util.photo;

import com.ralmenix.smartcommunity.MerchantApp;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.UUID;

class CacheFileFactory implements ImageCompressor.TempFileFactory {

    final ImageCompressor compressor;

    CacheFileFactory(ImageCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public File createFile() {
        String fileName = String.format("%s.jpg", UUID.randomUUID().toString());
        String dirPath = StorageUtils.getCacheDirectory(MerchantApp.getInstance()).getAbsolutePath();
        return new File(dirPath, fileName);
    }
}
