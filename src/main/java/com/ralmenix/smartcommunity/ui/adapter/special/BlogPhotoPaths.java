/*
 * Supplies the full photo list for a blog's grid. getPhotos builds a new list of each picture's
 * path in topicPictureList order, with no placeholder entries, so its indexes follow the blog's
 * pictures rather than grid positions.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import com.ralmenix.smartcommunity.model.bean.MBlog;

import java.util.ArrayList;
import java.util.Collection;

class BlogPhotoPaths implements PhotoBinder.PhotoUrlsProvider {
    final MBlogBinder binder;
    final MBlog blog;

    BlogPhotoPaths(MBlogBinder binder, MBlog blog) {

        this.binder = binder;
        this.blog = blog;
    }

    @Override
    public Collection<String> getPhotos() {
        int size = blog.topicPictureList.size();
        ArrayList<String> paths = new ArrayList<>(size);
        for (MBlog.Photo photo : blog.topicPictureList) {
            paths.add(photo.picturePath);
        }
        return paths;
    }
}
