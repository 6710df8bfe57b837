/*
 * Gives PhotoBinder the absolute paths of the files in MBlogCreateActivity.images, building a new
 * list on each getPhotos call.
 */
package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.ui.adapter.special.PhotoBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ImagePathCollector implements PhotoBinder.PhotoUrlsProvider {

    final MBlogCreateActivity activity;

    ImagePathCollector(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Collection<String> getPhotos() {
        // The list is sized to the image count, so it never regrows; the order follows the images
        // collection, and an empty collection gives an empty list.
        List<String> realPath = new ArrayList<String>(activity.images.size());
        for (File result : activity.images) {
            realPath.add(result.getAbsolutePath());
        }
        return realPath;
    }
}
