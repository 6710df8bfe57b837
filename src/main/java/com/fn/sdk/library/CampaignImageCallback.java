/*
 * Receives the result of loading a campaign image. A loaded bitmap is passed to an ImageLoadedTask
 * posted to the UI thread of the native ad loader's activity, which sets the bitmap and registers
 * the view; load errors are ignored.
 */
package com.fn.sdk.library;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mbridge.msdk.out.Campaign;

public class CampaignImageCallback implements AdImageLoader.ImageLoadCallback {
	
	public final ImageView imageView;
	public final View view;
	public final Campaign campaign;
	
	/**
	 * The adapter whose own owner is the NativeAdLoader that provides both the activity and the
	 * native handler.
	 */
	public final NativeAdCallbackAdapter owner;
	
	public CampaignImageCallback(NativeAdCallbackAdapter adapter, ImageView imgView, View holderView, Campaign aCampaign) {
		owner = adapter;
		imageView = imgView;
		view = holderView;
		campaign = aCampaign;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		NativeAdLoader.getActivity(owner.owner).runOnUiThread(new ImageLoadedTask(this, bitmap));
	}

	@Override
	public void onError(String cause) {
		
	}
}
