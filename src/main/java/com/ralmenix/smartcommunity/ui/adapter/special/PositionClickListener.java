/*
 * Reports a photo removal for a fixed position to the hosting context.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final PublishPhotoBinder owner;

    final Context context;

    final int position;

    PositionClickListener(PublishPhotoBinder photoBinder, Context context, int position) {
        owner = photoBinder;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only a context that implements OnPhotoRemoveListener is told. With any other context the
        // click does nothing.
        if (context instanceof PublishPhotoBinder.OnPhotoRemoveListener) {
            ((PublishPhotoBinder.OnPhotoRemoveListener) context).onPhotoRemove(this.position);
        }
    }
}
