/*
 * Shows photos in a RecyclerView grid and marks selected ones with a mask overlay. Each image view
 * remembers the path it last loaded, so a rebind with the same path skips reloading. Clicks go to
 * an OnItemClickListener, which each holder copies when it is created. For this reason
 * setOnItemClickListener must be called before the holders are built.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.PhotoesSelectUnit;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.photo.DisplayPhotosAndSelectActivity;

import java.util.ArrayList;

public class SelectPhotosAdapter extends RecyclerView.Adapter<SelectPhotosAdapter.PhotoViewHolder> {
    final String TAG = SelectPhotosAdapter.class.getSimpleName();
    private ArrayList<PhotoesSelectUnit> photos;
    DisplayPhotosAndSelectActivity activity;
    /**
     * Copied into each PhotoViewHolder in onCreateViewHolder; replacing it later does not reach
     * holders that already exist.
     */
    private  OnItemClickListener listener;

    public SelectPhotosAdapter(DisplayPhotosAndSelectActivity activity,  ArrayList<PhotoesSelectUnit> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    /**
     * Swaps in the new list reference and redraws every item.
     */
    public void setPhotos(ArrayList<PhotoesSelectUnit> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params, but not attached; RecyclerView adds the
        // view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_photos, parent, false);
        return new PhotoViewHolder(v,listener);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        PhotoesSelectUnit photo = photos.get(position);
        String path = photo.getPath();
        // The last loaded path is kept on the image view under R.id.app_name. A load is started
        // only when the path differs, e.g. rebinding a holder that already shows the same photo
        // skips the loader.
        String oldPath = (String) holder.imageView.getTag(R.id.app_name);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.equals(path, oldPath)) {
            holder.imageView.setTag(R.id.app_name, path);
            ImageLoaderUtil.getInstance(activity).loadPhotoClearTag(holder.imageView, path);
        }
        // The mask is shown on every bind for selected photos and hidden otherwise, so a recycled
        // holder never keeps the old state.
        if (photo.isSelect()) {
            holder.mask.setVisibility(View.VISIBLE);
        } else {
            holder.mask.setVisibility(View.GONE);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 提供点击事件的接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int i);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView imageView;
        ImageView mask;
        private OnItemClickListener listener;

        public PhotoViewHolder(View view,OnItemClickListener listener) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            mask =(ImageView) view.findViewById(R.id.mask);
            // 把自身注册为点击事件的监听
            view.setOnClickListener(this);
            this.listener = listener;
        }
        // 暴露给其他类的点击事件接口,在外部实现就能使用到这里的点击事件对象
        @Override
        public void onClick(View v) {
            if (this.listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed or the data is changing, and that value is passed on unchanged.
                listener.onItemClick(v,getAdapterPosition());
            }
        }
    }

}
