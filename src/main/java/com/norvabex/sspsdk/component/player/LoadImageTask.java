/*
 * Runnable that loads a bitmap from the owner's url through ImageUtils and passes the result, with
 * the owner, to PlayerController.onImageLoaded.
 */
package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.util.ImageUtils;

final class LoadImageTask implements Runnable {
    final PlayerController owner;

    LoadImageTask(PlayerController statisticalDbProvider) {
        this.owner = statisticalDbProvider;
    }

    @Override
    public final void run() {
        PlayerController.onImageLoaded(owner, ImageUtils.loadBitmap(owner.url));
    }
}
