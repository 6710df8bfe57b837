/*
 * An abstract binder that shows one image per row, with subclasses supplying the URL through
 * getPhotoUrl, which both the image loader and the click handler call. An optional
 * PhotoUrlsProvider lets a click open a whole photo set instead of the single URL.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import java.util.Collection;

/**
 * Description : 单张图片显示
 */
public abstract class PhotoBinder implements ItemBinder {

    public interface PhotoUrlsProvider {

        Collection<String> getPhotos();
    }

    /**
     * Null until setListener is called; PhotoClickListener reads it when clicked, not when bound.
     */
    protected PhotoUrlsProvider listener;

    public void setListener(PhotoUrlsProvider listener) {
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        ImageView image = (ImageView) holder.findView(R.id.show_image_view_binder);
        image.setOnClickListener(new PhotoClickListener(this, context, data, position));
        ImageLoaderUtil.getInstance(context).loadPhotoClearTag(image, getPhotoUrl(data));
    }

    protected abstract String getPhotoUrl(Object data);
}
