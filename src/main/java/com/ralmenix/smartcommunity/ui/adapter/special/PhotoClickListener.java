/*
 * A click handler for a PhotoBinder image that opens the photo viewer.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.util.photo.DisplayPhotosActivity;

class PhotoClickListener implements View.OnClickListener {

    final Context context;
    final Object data;
    final int position;
    final PhotoBinder owner;

    PhotoClickListener(PhotoBinder owner, Context context, Object data, int position) {
        this.owner = owner;
        this.context = context;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The owner's provider is checked on each click, so one set after binding still applies.
        // Without a provider, only this item's URL is shown; with one, the full collection opens
        // at this item's position.
        if (owner.listener == null) {
            DisplayPhotosActivity.startWithUrl(context, owner.getPhotoUrl(data));
        } else {
            DisplayPhotosActivity.startWithUrls(context, owner.listener.getPhotos(), position);
        }
    }
}
