/*
 * Handles a tap on one cell of a blog's photo grid by opening DisplayPhotosActivity. Without a
 * photo-list provider on the binder, it shows only this item's own URL. With a provider, it shows
 * the whole list, starting at the tapped photo.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.util.photo.DisplayPhotosActivity;

import java.util.Collection;

class BlogPhotoClickListener implements View.OnClickListener {
    final MBlogBinder.SimplePhotoBinder binder;
    final Context context;
    final Object item;
    final int position;

    BlogPhotoClickListener(MBlogBinder.SimplePhotoBinder binder, Context context, Object item, int position) {
        this.binder = binder;
        this.context = context;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (binder.listener == null) {
            DisplayPhotosActivity.startWithUrl(context, binder.getPhotoUrl(item));
        } else {
            Collection<String> photos = binder.listener.getPhotos();
            // Example: with four photos the grid holds p0, p1, empty, p2, p3, so tapping grid
            // position 3 opens list index 2 and position 4 opens index 3.
            int pos = position;
            // 四张图时第三格是占位项,其后的位置要减一
            if (photos.size() == 4 && pos > 2) {
                pos = pos - 1;
            }
            DisplayPhotosActivity.startWithUrls(context, photos, pos);
        }
    }
}
