/*
 * Binds the activity's shared photoList into grid cells and adds a trailing "add" cell while there
 * are fewer than nine photos. Binding also drives uploads: an unfinished bean asks the callback to
 * upload it unless the item after it is also unfinished. New items sit at the front, so the oldest
 * pending one goes first, and each later refresh rebinds and picks the next one. In edit mode each
 * photo shows a checkbox whose state feeds selectedPhotos, which the activity reads to delete.
 */
package com.ralmenix.smartcommunity.ui.personal;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.UserPhotoBean;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.processImage.ProcessImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    /**
     * e.g. 5 photos show 6 cells including the add cell; 9 or more show exactly the photos.
     */
    private static final int MAX_COUNT = 9;
    private Context context;
    private List<UserPhotoBean> photoList;

    /**
     * Returned by reference from getSelectedPhotos, so the activity sees live changes.
     */
    private List<UserPhotoBean> selectedPhotos;
    private boolean editMode = false;
    /**
     * -1 means keep the height from the item layout.
     */
    private int itemHeight = -1;

    public AlbumAdapter(Context context, List<UserPhotoBean> photoList) {
        this.context = context;
        this.photoList = photoList;
        selectedPhotos = new ArrayList<>();
    }

    // ViewHolder
    class AlbumViewHolder extends RecyclerView.ViewHolder {

        ProcessImageView imageView;
        CheckBox checkBox;
        View uploadView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            imageView = (ProcessImageView) itemView.findViewById(R.id.image_view);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            uploadView = itemView.findViewById(R.id.upload_view);
        }
    }

    private void applyItemHeight(AlbumViewHolder holder) {
        if (itemHeight != -1) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = itemHeight;
            holder.itemView.setLayoutParams(params);
        }
    }

    /**
     * Selection is cleared only on entering edit mode; the full rebind shows or hides the
     * checkboxes and the add cell.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            selectedPhotos.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * e.g. progresses [0, 0, 100]: position 0 sees 0 after it and returns true, so it waits;
     * position 1 sees 100, returns false and requests its upload.
     */
    private boolean isNextUploading(int position) {
        if (position + 1 >= photoList.size()) {
            return false;
        }
        return (photoList.get(position + 1).getProgress() != -1 &&
                photoList.get(position + 1).getProgress() != 100);
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        // With no list there are no cells, not even the add cell.
        if (photoList == null) {
            return 0;
        }
        int size = photoList.size();
        if(size < MAX_COUNT){
            return size + 1;
        } else {
            return size;
        }
    }


    // 已勾选的图片
    public List<UserPhotoBean> getSelectedPhotos() {
        return selectedPhotos;
    }

    private boolean isAddButtonPosition(int position) {
        // The add cell sits at index size and exists only below the cap.
        return (photoList.size() < MAX_COUNT) && (position == photoList.size());
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_album_view, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        applyItemHeight(holder);

        // The add cell hides its image and checkbox, is hidden in edit mode, and returns early
        // without touching photo data.
        if (isAddButtonPosition(position)) {
            holder.imageView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.uploadView.setVisibility(editMode ? View.GONE : View.VISIBLE);
            holder.uploadView.setOnClickListener((v) -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
            return;
        }
        // 图片列表
        holder.imageView.setVisibility(View.VISIBLE);
        holder.uploadView.setVisibility(View.GONE);

        // 数据源
        UserPhotoBean imageBean = photoList.get(position);
        String localPath = imageBean.getLocalPath();
        String picPath = imageBean.getPicThumpath();

        // 读取本地图片
        if (!TextUtils.isEmpty(localPath)) {
            localPath = Uri.fromFile(new File(localPath)).toString();
        } else {
            localPath = picPath;
        }

        // 新增上传图片
        if (imageBean.getProgress() != -1 && imageBean.getProgress() != 100) {
            if (listener != null) {
                if (!isNextUploading(position)) {
                    listener.onUploadRequested(imageBean);
                }
            }
        }
        // 加载图片进度
        holder.imageView.setProgress(imageBean.getProgress());

        // 加载图片
        ImageUtils.loadImage(holder.imageView, localPath, R.drawable.avatar_placeholder, context);

        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // 展示勾选状态
        if (selectedPhotos.contains(imageBean)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Adds the bean when the box is now checked and not yet listed; any other click removes
        // it, so no duplicates build up.
        holder.checkBox.setOnClickListener((v) -> {
            if (holder.checkBox.isChecked() && !selectedPhotos.contains(imageBean)) {
                selectedPhotos.add(imageBean);
            } else {
                selectedPhotos.remove(imageBean);
            }
        });

        holder.imageView.setOnClickListener((v) -> {
            if (listener != null) {
                // The position is captured at bind time and refreshed when the grid rebinds.
                listener.onItemClick(position);
            }
        });
    }

    // AlbumAdapter监听器
    private AlbumAdapterCallback listener;

    public void setOnItemClickListener(AlbumAdapterCallback listener) {
        this.listener = listener;
    }

    public interface AlbumAdapterCallback {

        // 图片预览
        void onItemClick(int position);

        // 点击新增按钮
        void onAddClick();

        // 上传图片
        void onUploadRequested(UserPhotoBean bean);
    }
}
