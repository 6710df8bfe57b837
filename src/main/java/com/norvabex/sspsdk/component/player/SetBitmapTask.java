/*
 * Passes a bitmap to the owner's analytics object even when it is null, then shows it in the
 * owner's image view only when it is not null.
 */
package com.norvabex.sspsdk.component.player;

import android.graphics.Bitmap;

final class SetBitmapTask implements Runnable {
    final PlayerController owner;

    final Bitmap bitmap;

    SetBitmapTask(PlayerController imageFrameLayout, Bitmap bitmap) {
        this.owner = imageFrameLayout;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        owner.analytics.setBitmap(bitmap);

        if (bitmap != null) {
            owner.imageView.setImageBitmap(bitmap);
        }
    }
}
