/*
 * Runs on the UI thread, posted by CampaignImageCallback. It sets the loaded bitmap on the
 * ImageView, then registers the holder view with its campaign through the loader's native handler.
 */
package com.fn.sdk.library;

import android.graphics.Bitmap;

public class ImageLoadedTask implements Runnable {

    public final CampaignImageCallback holder;
    public final Bitmap bitmap;

    public ImageLoadedTask(CampaignImageCallback h, Bitmap b) {
        holder = h;
        bitmap = b;
    }

    @Override
    public void run() {
        holder.imageView.setImageBitmap(bitmap);
        NativeAdLoader.getNativeHandler(holder.owner.owner).registerView(holder.view, holder.campaign);
    }
}
