/*
 * Binds one EnjoyLifeNavigationChildModel as a grid cell. Its name goes into a text view and its
 * Android logo URL is loaded into an image view. GIF logos go through a different loader call than
 * other images. Tapping the cell passes the model to SpecialJumpHelper.openEnjoyLifeChild.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.widget.brick.ItemBinder;
import com.ralmenix.smartcommunity.widget.brick.ItemHolder;

/**
 * 生活服务
 */
public class LifeServiceDoorDelegate implements ItemBinder {

    @Override
    public boolean matches(int dataPos, Object object) {
        Class cls = object.getClass();
        return EnjoyLifeNavigationChildModel.class == cls;
    }

    @Override
    public void bind(Context context, ItemHolder holder, int dataPos, Object object) {
        TextView badge = (TextView) holder.findView(R.id.life_service_door_name);
        ImageView photo = (ImageView) holder.findView(R.id.life_service_door_photo);
        final EnjoyLifeNavigationChildModel service = (EnjoyLifeNavigationChildModel) object;
        badge.setText(service.getName());

        // The logo URL is read from getAndroidParams() up to three times, so that object must be
        // non-null. A null URL counts as not a GIF and goes to loadPhoto.
        if (isGifUrl(service.getAndroidParams().getAndroidLogoUrl())) {
            ImageLoaderUtil.getInstance(context).loadAdvDefaultPhoto(photo, service.getAndroidParams().getAndroidLogoUrl());
        } else {
            ImageLoaderUtil.getInstance(context).loadPhoto(photo, service.getAndroidParams().getAndroidLogoUrl());
        }
        // The lambda captures this cell's model, so each bind replaces the listener with one for
        // the current item.
        holder.getRootView().setOnClickListener(v -> {
            SpecialJumpHelper.openEnjoyLifeChild(context, service);
        });
    }

    /**
     * Checks only a lowercase or an all-uppercase .gif suffix. A URL ending in .Gif returns false
     * and is loaded as a normal photo.
     */
    public boolean isGifUrl(String url) {
        return url != null && (url.endsWith(".gif") || url.endsWith(".GIF"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_life_service_door;
    }

}
