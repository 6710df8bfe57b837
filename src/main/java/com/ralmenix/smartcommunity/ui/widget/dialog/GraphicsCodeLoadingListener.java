/*
 * Image-loading callbacks bound to a GetGraphicsRandomCodeDialog.Builder, whose context supplies
 * the error drawable. The dialog's static imageLoaded flag records that a picture has been shown
 * once. After that, a failed load leaves the last good code on screen instead of the error
 * picture.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GraphicsCodeLoadingListener implements ImageLoadingListener{
	final GetGraphicsRandomCodeDialog.Builder builder;

	GraphicsCodeLoadingListener(GetGraphicsRandomCodeDialog.Builder builder){
		this.builder = builder;
	}

	public void onLoadingCancelled(String s, View view){
	}

	public void onLoadingComplete(String s, View view, Bitmap bitmap){
		GetGraphicsRandomCodeDialog.showImage();
		// Set before the null check, so even a null bitmap counts as loaded, and later failures
		// will not replace the error drawable placed below.
		GetGraphicsRandomCodeDialog.imageLoaded = true;
		if(bitmap != null)
			GetGraphicsRandomCodeDialog.imageView.setImageBitmap(bitmap);
		else
			GetGraphicsRandomCodeDialog.imageView.setImageDrawable(builder.context.getResources().getDrawable(R.drawable.graphics_random_code_error));
	}

	public void onLoadingFailed(String s, View view, FailReason failreason)
	{
		GetGraphicsRandomCodeDialog.showImage();
		// Only a failure before anything has loaded gets the error drawable.
		if(!GetGraphicsRandomCodeDialog.imageLoaded)
		{
			GetGraphicsRandomCodeDialog.imageView.setImageDrawable(builder.context.getResources().getDrawable(R.drawable.graphics_random_code_error));
		}
	}

	public void onLoadingStarted(String s, View view){
	}
}
