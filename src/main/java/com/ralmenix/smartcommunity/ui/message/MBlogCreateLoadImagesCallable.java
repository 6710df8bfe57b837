/*
 * Compresses each picked image path with PhotoHelper.compressImage and appends the resulting files
 * to the activity's images list, in the order of the paths.
 */
package com.ralmenix.smartcommunity.ui.message;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.PhotoHelper;

class MBlogCreateLoadImagesCallable implements Callable<Object> {
    final MBlogCreateActivity activity;
    final ArrayList imagePaths;

    MBlogCreateLoadImagesCallable(MBlogCreateActivity activity, ArrayList imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    public Object call() throws Exception {
        // The raw list is cast to String elements, so a non-String entry throws ClassCastException
        // in this loop.
        for (String path : (ArrayList<String>) imagePaths) {
            File temp = PhotoHelper.compressImage(path, 0);
            // The list is appended to and never cleared, so files already in it stay ahead of the
            // new ones.
            activity.images.add(temp);
        }
        return null;
    }
}
