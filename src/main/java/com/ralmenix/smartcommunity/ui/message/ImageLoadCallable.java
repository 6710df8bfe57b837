/*
 * Background step after a camera capture: compresses the activity's tempImageFile, deletes the
 * original, clears the field, logs the compressed size and appends the new file to the activity's
 * images list.
 */
package com.ralmenix.smartcommunity.ui.message;

import java.io.File;
import java.util.concurrent.Callable;

import com.ralmenix.smartcommunity.util.CacheManager;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.SmartLog;
import com.ralmenix.smartcommunity.util.PhotoHelper;

class ImageLoadCallable implements Callable<Object> {
        final MBlogCreateActivity activity;

        ImageLoadCallable(MBlogCreateActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object call() throws Exception {
            final File file = PhotoHelper.compressImage(activity.tempImageFile.getAbsolutePath(), 0);
            // The original is deleted only after compressImage returns, so if compression throws,
            // both the file and the field are kept.
            activity.tempImageFile.delete();
            activity.tempImageFile = null;
            SmartLog.debug("mblog", "file size : " + CacheManager.formatSize(file.length()));
            // images is changed here on a background thread; the grid is refreshed by the steps
            // chained after this callable.
            activity.images.add(file);
            return null;
        }
    }
