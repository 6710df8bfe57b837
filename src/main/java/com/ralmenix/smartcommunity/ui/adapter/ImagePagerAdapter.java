/*
 * Pages a ViewPager through advertisement images. instantiateItem builds a new center-cropped
 * ImageView for each page, starts loading the advert's picAddress into it and attaches it to the
 * container, and destroyItem removes it again. Because getItemPosition answers POSITION_NONE for
 * every page, notifyDataSetChanged makes the pager drop and rebuild all live pages, so a changed
 * advert list is shown in full.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import java.util.List;

/**
 * 横幅广告：每页一张广告图片，列表由调用方持有并在变化后 notifyDataSetChanged
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<SearchAdvertisesUnit.SearchAdvertisesBean> adverts;

    public ImagePagerAdapter(Context context, List<SearchAdvertisesUnit.SearchAdvertisesBean> adverts) {
        this.context = context;
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return adverts == null ? 0 : adverts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.getInstance(context).loadPhoto(imageView, adverts.get(position).picAddress);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: after an advert is removed from the list, every live page is destroyed and
        // rebuilt from the new list instead of being kept at its old position.
        return POSITION_NONE;
    }
}
