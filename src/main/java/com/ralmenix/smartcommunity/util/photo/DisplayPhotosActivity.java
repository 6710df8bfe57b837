/*
 * Full-screen photo viewer. The static start methods put a URL list and a start index into the
 * intent. onCreate normalises them into urls and shows them in a ViewPager of zoomable PhotoViews
 * with an n/total counter. Saving goes through savePhoto, which first obtains storage write
 * permission.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialPagerAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import uk.co.senab.photoview.PhotoView;

public class DisplayPhotosActivity extends SlideBaseActivity {
	private static final String KEY_URLS = "key_urls";
	private static final String KEY_START = "key_start";

	/**
	 * Request code matched in onRequestPermissionsResult to resume saving after the permission
	 * prompt.
	 */
	private static final int REQUEST_PERMISSIONS = 1;

	private int startIndex;
	private ViewPager pager;
	private TextView infoText;

	private ArrayList<String> urls;

	/**
	 * Number of normalised URLs, set by buildUrls and used as the counter's total.
	 */
	private int count;

	Handler handler = new DisplayPhotosHandler(this);

	Dialog dialog;

	String savePath;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_display_photos);

		pager = findViewById(R.id.display_photos_vp);
		infoText = findViewById(R.id.display_photos_info);

		// Runs before the adapter is built because it fills urls and startIndex.
		loadIntentData();

		// Hides the inherited title area and its divider line so the photos fill the screen.
		titleContainer.setVisibility(View.GONE);
		findViewById(R.id.title_bar_line).setVisibility(View.GONE);

		SpecialPagerAdapter adapter = new PhotoPagerAdapter(this);
		adapter.setItems(urls);
		pager.setAdapter(adapter);
		pager.setCurrentItem(startIndex);

		pager.addOnPageChangeListener(new PageChangeListener(this));

		updateIndexText(startIndex);
	}

	private void loadIntentData() {
		// urls is null only before the first load, so the intent is read once per instance.
		if (urls == null) {
			startIndex = getIntent().getIntExtra(KEY_START, 0);
			ArrayList<String> temp = getIntent().getStringArrayListExtra(KEY_URLS);

			// A missing or empty list shows a toast and finishes the activity without building
			// urls.
			if (temp == null || temp.isEmpty()) {
				Toast.makeText(this, "不支持空图片列表", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				buildUrls(temp);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == REQUEST_PERMISSIONS) {
			// Write permission is checked again rather than read from grantResults. If it was
			// granted, savePhoto runs again and now starts the save thread; otherwise a dialog
			// offers the settings screen.
			if (PermissionController.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				savePhoto();
			} else {
				dialog = showAlertDialogWithBtn("提示", "您已拒绝授权读写文件系统权限！如需开启请到权限中心设置！", "去设置", new PhotosPermissionSettingsListener(this));
			}
		}
	}

	final void savePhoto() {
		if (PermissionController.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			new SaveImageThread(this).start();
		} else {
			// Asks for both read and write storage; the answer arrives in
			// onRequestPermissionsResult under REQUEST_PERMISSIONS.
			PermissionController.requestPermissions(this, new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, REQUEST_PERMISSIONS);
		}
	}

	final void updateIndexText(int index) {
		// index is zero-based, so the third of five photos (index 2) shows "3/5".
		infoText.setText(String.format("%d/%d", index + 1, count));
	}

	final void showSaveDialog(String uri) {
		SavePathClickListener listener = new SavePathClickListener(this, uri);
		DialogMaker.showSelectionAlert(this, "选项", new String[] {"保存"}, listener);
	}

	/**
	 * On success the file's URI is broadcast for media scanning before the success tip is shown;
	 * on failure only the error tip is shown.
	 */
	void onImageSaved(boolean isSuccess, File file) {
		if (isSuccess) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			mContext.sendBroadcast(intent);

			scanMediaFile(file);

			TipsToast.showIconLong(mContext, "图片已保存", R.drawable.tips_success);
		} else {
			TipsToast.showIconLong(mContext, "图片保存失败", R.drawable.tips_error);
		}
	}

	/*发送媒体扫描广播，将新图片添加到媒体库中*/
	private void scanMediaFile(File file) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		sendBroadcast(intent);
	}

	class PhotoPagerAdapter extends SpecialPagerAdapter<String> {
		final DisplayPhotosActivity activity = DisplayPhotosActivity.this;

		public PhotoPagerAdapter(Context context) {
			super(context);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView photoView = new PhotoView(context);
			photoView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			container.addView(photoView);

			// The position is taken modulo the item count, so with 3 items position 4 shows item
			// 1. The view added to container is returned so that destroyItem can remove that same
			// view.
			bindView(position, getItem(position % items.size()), photoView);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		protected void bindView(int position, final String item, View view) {
			PhotoView photoView = (PhotoView) view;

			ImageLoaderUtil.getInstance(DisplayPhotosActivity.this).loadPhotoClearTag(photoView, item);

			photoView.setOnViewTapListener(new PhotoTapListener(this));
			photoView.setOnLongClickListener(new PhotoLongClickListener(this, item));
		}

		@Override
		protected View createView(Context mContext, ViewGroup container) {
			return null;
		}
	}

	public static void startWithUrls(Context context, Collection<String> urls, int startIndex) {
		// The collection is copied into an ArrayList because the intent extra needs that type.
		ArrayList<String> list = new ArrayList<>(urls.size());
		list.addAll(urls);

		Intent intent = new Intent(context, DisplayPhotosActivity.class);
		intent.putStringArrayListExtra(KEY_URLS, list);
		intent.putExtra(KEY_START, startIndex);
		context.startActivity(intent);
	}

	public static void startWithUrl(Context context, String url) {
		ArrayList<String> list = new ArrayList<>(1);
		list.add(url);

		Intent photosIntent = new Intent(context, DisplayPhotosActivity.class);
		photosIntent.putStringArrayListExtra(KEY_URLS, list);
		photosIntent.putExtra(KEY_START, 0);
		context.startActivity(photosIntent);
	}

	private void buildUrls(ArrayList<String> urls) {
		int size = urls.size();
		this.urls = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			String url = urls.get(i);

			if (url.startsWith("http")
					|| url.startsWith("file://")
					|| url.startsWith("drawable://")
					|| url.startsWith("assert://")) {
				this.urls.add(url);
			} else {
				this.urls.add(Uri.fromFile(new File(url)).toString());
			}
		}

		count = this.urls.size();
	}
}
