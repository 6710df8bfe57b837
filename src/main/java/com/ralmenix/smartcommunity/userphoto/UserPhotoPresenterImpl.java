/*
 * Runs the user photo album. start fetches the photo list for the logged-in account. showPhotoList
 * sends an updated list. updatePhotoInfo sends a name and description for an id. Each request goes
 * through the repository with a subscriber that reports back to the package-visible view.
 * uploadPhotoFile copies a file into the public Pictures directory under a timestamp name and asks
 * the media scanner to index it. showPhotoListAt builds a path list and opens the viewer at a
 * position.
 */
package com.ralmenix.smartcommunity.userphoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.photo.UserPhotoContract;
import com.ralmenix.smartcommunity.model.bean.UserPhotoBean;
import com.ralmenix.smartcommunity.network.request.GetUserPhotosRequst;
import com.ralmenix.smartcommunity.network.request.UpdateUserPhotosRequest;
import com.ralmenix.smartcommunity.network.request.UploadUserPhotosRequest;
import com.ralmenix.smartcommunity.util.photo.DisplayPhotosActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UserPhotoPresenterImpl implements UserPhotoContract.AlbumPresenter {
    private Context context;
    /**
     * Package-visible so the three subscribers can update the view.
     */
    UserPhotoContract.AlbumView view;
    private UserPhotoContract.UserPhotoModel2 repository;

    public UserPhotoPresenterImpl(Context context,
                                  UserPhotoContract.AlbumView view,
                                  UserPhotoContract.UserPhotoModel2 repository) {
        this.context = context;
        this.view = view;
        this.repository = repository;
    }

    private void scanMediaFile(File photo) {
        if (Build.VERSION.SDK_INT>=19){
            // From API 19 only the one copied file is scanned.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //扫描文件
            Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }else{  //4.4以下系统使用这种方法
            context.sendBroadcast((new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://" + Environment.getExternalStorageDirectory()))));
        }
    }


    @Override
    public void start() {
        // LoginSession.currentUser must be set before start is called.
        GetUserPhotosRequst request = new GetUserPhotosRequst(LoginSession.currentUser.getUserAccount());
        view.showLoading();
        repository.getUserPhotos(request, new PhotoListSubscriber(this));
    }

    @Override
    public void detach() {
    }

    /**
     * 更新图片列表
     */
    @Override
    public void showPhotoList(List<UserPhotoBean> request) {
        UpdateUserPhotosRequest req = new UpdateUserPhotosRequest(request);
        view.showLoading();
        // DeletePhotoSubscriber handles this update response.
        repository.updateUserPhotos(req, new DeletePhotoSubscriber(this));
    }

    @Override
    public void updatePhotoInfo(String picName, String picDesc, int id) {
        UploadUserPhotosRequest request = new UploadUserPhotosRequest(picName, picDesc, id);
        // Unlike the other requests, no loading state is shown first.
        repository.uploadUserPhotos(request, new UploadPhotoSubscriber(this));
    }

    @Override
    public void uploadPhotoFile(File newFile) {
        File sdCardSaved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last directory level.
        if (!sdCardSaved.exists()) sdCardSaved.mkdir();
        DateFormat format = new DateFormat();
        // HH is the 24-hour field, so names differ within a day down to the second.
        // The false append flag below overwrites a file of the same name.
        String savePath = (format.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))) + ".jpg";
        File oldFile = newFile;
        File newSavedFile = new File(sdCardSaved.getAbsolutePath(), savePath);
        FileInputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = new FileInputStream(oldFile);
            fos = new FileOutputStream(newSavedFile, false);
            // The file is copied in chunks of up to 1024 bytes; a 2500-byte file is written as
            // 1024, 1024 and 452 bytes, then read returns -1.
            byte[] buffer = new byte[1024];
            System.out.println(buffer.toString());
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                System.out.println(len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After a failure, the partial target is deleted only if the output stream was opened.
            // The finally block still closes the streams, and the return skips the media scan.
            if (fos != null) newSavedFile.delete();
            return;
        } finally {
            try {
                if (fos != null) {
                    // Flushed before close so buffered bytes reach the file.
                    fos.flush();

                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a copy with no IOException.
        scanMediaFile(newSavedFile);
    }

    @Override
    public void showPhotoListAt(List<UserPhotoBean> photoBeanList, int position) {
        ArrayList<String> paths = new ArrayList<>();
        for (UserPhotoBean userPhotoBean : photoBeanList) {
            // An empty thumbnail path makes picPath a local file turned into a file URI; otherwise
            // picPath is used as it stands.
            paths.add(userPhotoBean.getPicThumpath().isEmpty() ?
                    Uri.fromFile(new File(userPhotoBean.getPicPath())).toString()
                    : userPhotoBean.getPicPath());
        }
        // position indexes paths, which keeps the order of photoBeanList.
        DisplayPhotosActivity.startWithUrls(context, paths, position);
    }
}
