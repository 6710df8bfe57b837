/*
 * Grid adapter that shows user photos as thumbnails, reusing row views through PhotoViewHolder.
 * Each bind loads the photo's thumbnail path with a placeholder image, hides the tip text and
 * attaches a fresh click listener carrying the position. A caller can register an
 * OnPhotoActionListener and change the display mode; a mode change only affects rows bound after
 * it.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.UserPhotoModel;
import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

/**
 * 相册
 */
public class PhotoGridAdapter extends BaseAdapter {

    private Context context;
    private List<UserPhotoModel> photos;
    private int displayType;

    public PhotoGridAdapter(Context context, List<UserPhotoModel> photos, int displayType) {
        this.context = context;
        this.photos = photos;
        this.displayType = displayType;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public UserPhotoModel getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell photos apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserPhotoModel model = getItem(position);
        PhotoViewHolder holder = null;
        if (convertView == null) {
            holder = new PhotoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_per_info, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_life_friend_img);
            holder.tipView = (TextView) convertView
                    .findViewById(R.id.iv_life_friend_tip);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.iv_life_friend_img_layout);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // Reset on every bind, so a recycled view always starts with a transparent background and
        // full image opacity.
        holder.layout.setBackgroundColor(0);
        holder.imageView.setImageAlpha(255);
        // Mode 2 and every other mode end in the same state: the thumbnail is loaded with the
        // pictures_no_big placeholder and the tip is hidden.
        switch (displayType) {
            case 2:
                ImageUtils.loadImage(holder.imageView, model.getPicThumpath(), R.drawable.pictures_no_big, context);
                holder.tipView.setVisibility(View.GONE);
                break;
            default:
                holder.tipView.setVisibility(View.GONE);
                ImageUtils.loadImage(holder.imageView, model.getPicThumpath(), R.drawable.pictures_no_big, context);
                break;
        }
        // A new listener is built on each bind, replacing the one left by the view's previous row.
        holder.imageView.setOnClickListener(new PositionClickListener(this, position));
        return convertView;
    }

    /**
     * 监听接口
     */
    OnPhotoActionListener listener;

    /**
     * Callbacks for opening a URL and for a click on the photo at a given position.
     */
    public interface OnPhotoActionListener {

        public void onUrlOpen(String url);

        public void onPhotoClick(int position);
    }

    public void setItemListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置类型
     *
     * @param displayType
     */
    public void setDisplayMode(int displayType) {
        // Does not refresh the grid; the new mode applies as rows are next bound.
        this.displayType = displayType;
    }

    class PhotoViewHolder {
        LinearLayout layout;
        ImageView imageView;
        TextView tipView;
    }

    /**
     * Launches ImageViewerActivity from the adapter's context, with the URL in the "url" extra.
     */
    private void openImageViewer(int position, String url) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
