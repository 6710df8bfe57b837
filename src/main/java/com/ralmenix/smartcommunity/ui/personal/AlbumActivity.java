/*
 * Shows the user's photo album as a three-column grid and lets the user add photos from the camera
 * or an image picker, upload them one at a time, and delete selected ones in edit mode. New local
 * images go to the front of photoList with progress 0. When the adapter binds such an item, it
 * asks AlbumAdapterListener to start an upload; ImageUploadTask then reports back through
 * AlbumUploadListener and the presenter's showProgress. Progress values mean 0 pending, -1 failed,
 * 100 done, anything else in flight. The helper classes read and write this activity's
 * package-private fields directly, and one upload is tracked at a time through currentPhoto.
 */
package com.ralmenix.smartcommunity.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.photo.UserPhotoContract;
import com.ralmenix.smartcommunity.presenter.AlbumModel;
import com.ralmenix.smartcommunity.model.bean.UserPhotoBean;
import com.ralmenix.smartcommunity.userphoto.UserPhotoPresenterImpl;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.CameraLauncher;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.processImage.ImageUploadTask;
import com.ralmenix.smartcommunity.uums.response.UserPhotoList;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.PhotoHelper;

/**
 * 个人相册
 */

public class AlbumActivity extends AbstractHoriActivity implements UserPhotoContract.AlbumView {

    /**
     * Also used as the log tag by AlbumUploadListener.
     */
    final static String TAG = "AlbumActivity";
    /**
     * Limits how many images the picker may return: the free slots, e.g. 9 - 4 existing = 5.
     */
    private final static int MAX_PHOTO_COUNT = 9;
    private final static int MAX_ALBUM_COUNT = 10;
    private final static int GRID_SPAN_COUNT = 3;
    /**
     * Request code that onActivityResult matches to a camera capture.
     */
    private final static int REQUEST_CAMERA = 101;
    private final static int REQUEST_PICK_IMAGE = 102;

    RecyclerView recyclerView;
    View emptyView;
    Button deleteButton;
    MenuItem editMenuItem;

    /**
     * Assigned in createPresenter; AlbumAdapterListener and AlbumUploadListener also call it
     * through this field.
     */
    UserPhotoContract.AlbumPresenter presenter;
    AlbumAdapter adapter;
    /**
     * The same list instance the adapter renders, so each change here must be followed by a
     * notifyDataSetChanged.
     */
    List<UserPhotoBean> photoList;
    /**
     * Set just before the camera launches and read in addCapturedPhoto when the result arrives.
     */
    private File tempFile;

    /**
     * The bean whose upload is in flight; AlbumAdapterListener sets it, and AlbumUploadListener
     * and showProgress update its progress.
     */
    UserPhotoBean currentPhoto;

    /**
     * Drops beans at 0 (pending) or -1 (failed); finished items and items with an in-between
     * progress value are kept. Called on upload failure by showProgress(false) and AlbumHandler.
     */
    void removeUnfinishedPhotos() {
        Iterator<UserPhotoBean> iterator = photoList.iterator();
        while (iterator.hasNext()) {
            UserPhotoBean photoBean = iterator.next();
            if (photoBean.getProgress() == 0 || photoBean.getProgress() == -1) {
                iterator.remove();
            }
        }
    }

    /**
     * Staging list for a deletion: filled by deleteSelectedPhotos and copied into photoList by
     * showRefreshing(true).
     */
    private List<UserPhotoBean> remainingList = new ArrayList<>();

    /**
     * Passes the raw capture to the presenter, then inserts a compressed copy at index 0 with
     * progress 0 so the adapter treats it as pending. sortNum is the size before insertion, e.g. 3
     * existing photos gives 3. Does nothing if no temp file was created.
     */
    private void addCapturedPhoto() {
        if (tempFile == null) {
            return;
        }
        presenter.uploadPhotoFile(tempFile);
        File bitmapFile = PhotoHelper.compressImage(tempFile.getAbsolutePath(), 0);
        UserPhotoBean imageBean = new UserPhotoBean();
        imageBean.setPicPath("");
        imageBean.setLocalPath(bitmapFile.getAbsolutePath());
        imageBean.setPicThumpath("");
        imageBean.setSortNum(photoList.size());
        imageBean.setProgress(0);
        photoList.add(0, imageBean);
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        photoList = new ArrayList<>();
        adapter = new AlbumAdapter(this, photoList);

        // GridLayoutManager extends LinearLayoutManager, so the vertical orientation applies to
        // the grid.
        LinearLayoutManager manager = new GridLayoutManager(this, GRID_SPAN_COUNT);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        // Makes cells square: screen width minus 20 px on each side, split three ways, e.g. (1080
        // - 40) / 3 = 346 with integer division.
        int itemHeight = (getWindowManager().getDefaultDisplay().getWidth() - 20 * 2) / GRID_SPAN_COUNT;
        adapter.setItemHeight(itemHeight);
        recyclerView.addItemDecoration(new AlbumGridDecoration(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AlbumAdapterListener(this));
    }

    private void updateEmptyView() {
        if (photoList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private boolean editMode = false;

    /**
     * Updates the menu title, the delete button and the adapter together; entering edit mode also
     * clears the adapter's selection. It uses editMenuItem, which onOptionsItemSelected assigns.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        editMenuItem.setTitle(this.editMode ? "取消" : "编辑");
        deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(editMode);
    }

    /**
     * Leaves photoList untouched and hands the survivors to the presenter; photoList is replaced
     * only when showRefreshing(true) comes back.
     */
    private void deleteSelectedPhotos(List<UserPhotoBean> selectedPhotos) {
        if (selectedPhotos.isEmpty()) {
            showMessage("请选择图片");
            return;
        }
        remainingList.clear();
        remainingList.addAll(photoList);
        remainingList.removeAll(selectedPhotos);
        // Renumbers the survivors in reverse, so the last entry gets 0 and the first gets size-1;
        // e.g. 3 survivors get 2, 1, 0.
        for (int i = remainingList.size() - 1;
             i >= 0;
             i--) {
            remainingList.get(i).setSortNum(remainingList.size() - 1 - i);
        }
        presenter.showPhotoList(remainingList);
    }

    /**
     * Set before an upload starts and cleared on its result; every adapter-listener entry point
     * and the options menu return early while it is true.
     */
    volatile boolean uploading = false;
    /**
     * The result comes back through AlbumUploadListener, which updates currentPhoto, so the caller
     * must set currentPhoto first.
     */
    synchronized void uploadPhoto(String originPath) {
        uploading = true;
        new ImageUploadTask(new AlbumUploadListener(this))
                .execute(originPath, MerchantApp.getInstance().getImageUploadUrl());
    }

    /**
     * AlbumUploadListener posts to it so the grid refreshes on the thread that created the
     * handler; what == 1 marks a failure.
     */
    Handler mHandler = new AlbumHandler(this);

    // 多功能弹出框
    public void initToolbar() {
        // Option 0 opens the camera; option 1 opens the picker. If the camera is forbidden, the
        // code shows a tip, requests the permission and returns before the dialog is dismissed.
        DialogMaker.showSelectionAlert(this, "",
                new String[]{"打开照相机", "从手机相册获取"}, (dialog, which) -> {
                    if (which == 0) {
                        if (DeviceUtils.isCameraForbidden()) {
                            MerchantApp.session.showPermissionTip(this, "使用摄像头权限说明", "用于进行图片的拍照");
                            PermissionHelper.checkPermission2(this, "android.permission.CAMERA");
                            return;
                        }
                        // The file has to exist in tempFile before the camera starts so that
                        // addCapturedPhoto can find the capture.
                        tempFile = FileCache.getInstance().createImageFile("upload_tem_file");
                        CameraLauncher.openCamera(this, REQUEST_CAMERA, tempFile);
                    } else if(which == 1){
                        // The picker opens only when checkPermission2 returns null; any other
                        // result shows the storage tip instead.
                        if(PermissionHelper.checkPermission2(this, "android.permission.WRITE_EXTERNAL_STORAGE") == null){
                            ImageBrowerActivity.start(this, MAX_PHOTO_COUNT - photoList.size());
                        } else {
                            MerchantApp.session.showPermissionTip(this, "使用读取手机存储权限说明", "用于选取图片");
                        }
                    }
                    dialog.dismiss();
                });

    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Stored in the field as well as returned, so the helper classes can reach the same
        // presenter.
        presenter = new UserPhotoPresenterImpl(this, this, new AlbumModel(this));
        return presenter;
    }

    @Override
    protected int getMenuRes() {
        return super.getMenuRes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (REQUEST_CAMERA == requestCode) {
            addCapturedPhoto();
        } else if (99 == requestCode) {
            handleSelectedImages(data);
        }
        updateEmptyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(uploading){
            return true;
        }
        if (photoList.isEmpty()) {
            return true;
        }
        if (item.getItemId() == R.id.hori_menu_just_text) {
            editMenuItem = item;
            setEditMode(!editMode);
        }
        return true;
    }

    @Override
    protected void initData() {
        presenter.start();
    }

    @Override
    protected void initView() {
        // Views must be bound before setupRecyclerView, which uses recyclerView.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.ll_empty);
        deleteButton = (Button) findViewById(R.id.btn_delete);

        setupRecyclerView();
        deleteButton.setOnClickListener((v) -> {
            deleteSelectedPhotos(adapter.getSelectedPhotos());
        });

        findViewById(R.id.tv_upload).setOnClickListener((v) -> {
            initToolbar();
        });

        // Shows the storage permission tip at start when checkPermission2 returns non-null.
        if (PermissionHelper.checkPermission2(this, "android.permission.WRITE_EXTERNAL_STORAGE") != null) {
            MerchantApp.session.showPermissionTip(this, "使用读取手机存储权限说明", "用于选取图片");

        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_album_layout;
    }

    // 实现上传照片接口
    @Override
    public void showProgress(boolean upload) {
        uploading = false;
        currentPhoto.setProgress(upload ? 100 : -1);
        if(!upload){
            removeUnfinishedPhotos();
        }
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void showRefreshing(boolean refresh) {
        if (refresh) {
            photoList.clear();
            photoList.addAll(remainingList);
            remainingList.clear();
            setEditMode(false);
            updateEmptyView();
        }
    }

    @Override
    public String getTitleText() {
        return "相册";
    }

    @Override
    protected String getMenuTitle() {
        return "编辑";
    }

    /**
     * Empty paths are skipped. Each image goes to index 0, so the last one picked ends up first;
     * sortNum counts up, e.g. with 2 existing photos three picks get 2, 3 and 4.
     */
    private void handleSelectedImages(Intent data) {
        ArrayList<String> images = data.getStringArrayListExtra("ImageBrower_intent_key_result");
        if (images == null || images.size() == 0) {
            return;
        }
        for (String originPath : images) {
            if ("".equals(originPath)) {
                continue;
            }
            File bitmapFile = PhotoHelper.compressImage(new File(originPath).getAbsolutePath(), 0);
            UserPhotoBean imageBean = new UserPhotoBean();
            imageBean.setLocalPath(bitmapFile.getAbsolutePath());
            imageBean.setPicPath("");
            imageBean.setPicThumpath("");
            imageBean.setSortNum(photoList.size());
            imageBean.setProgress(0);
            photoList.add(0, imageBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserPhotos(UserPhotoList photos) {
        if (photos.getUserPhotoList() == null) {
            return;
        }
        photoList.addAll(photos.getUserPhotoList());
        adapter.notifyDataSetChanged();
        updateEmptyView();

    }
}
