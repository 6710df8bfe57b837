/*
 * Receives the image loader's callbacks for a freshly fetched graphics code and puts the outcome
 * into the dialog's static image view: the bitmap on success, the error drawable on failure. Start
 * and cancel need no handling.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GraphicsCodeImageListener implements ImageLoadingListener {
    /**
     * Kept only to tie the listener to the fetch that created it; none of the callbacks read it.
     */
    final GraphicsCodeFetchContinuation continuation;

    GraphicsCodeImageListener(GraphicsCodeFetchContinuation graphicscodefetchcontinuation) {
        continuation = graphicscodefetchcontinuation;
    }

    public void onLoadingCancelled(String s, View view) {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Both outcomes call showImage first and then set the view's content.
        GetGraphicsRandomCodeDialog.showImage();
        GetGraphicsRandomCodeDialog.imageView.setImageBitmap(bitmap);
    }

    public void onLoadingFailed(String s, View view, FailReason failreason) {
        GetGraphicsRandomCodeDialog.showImage();
        // Unlike GraphicsCodeLoadingListener, this replaces any earlier picture with the error
        // drawable without checking imageLoaded.
        GetGraphicsRandomCodeDialog.imageView.setImageDrawable(GetGraphicsRandomCodeDialog.context.getResources().getDrawable(R.drawable.graphics_random_code_error));
    }

    public void onLoadingStarted(String s, View view) {
    }
}
