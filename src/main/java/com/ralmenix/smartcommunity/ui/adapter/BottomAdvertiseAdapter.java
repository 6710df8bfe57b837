package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import java.util.List;

/**
 * The advert pictures under the property page's header, one row each. Every row carries its data
 * index as the view tag, because the list's header shifts the click positions by one; the picture
 * view is found again on each bind rather than kept in a holder tag.
 */
public class BottomAdvertiseAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchAdvertisesUnit.SearchAdvertisesBean> adverts;
    private final int layoutResId;

    public BottomAdvertiseAdapter(Context context, List<SearchAdvertisesUnit.SearchAdvertisesBean> adverts, int layoutResId) {
        this.context = context;
        this.adverts = adverts;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return adverts == null ? 0 : adverts.size();
    }

    @Override
    public Object getItem(int position) {
        return adverts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        convertView.setTag(position);
        ImageView picture = (ImageView) convertView.findViewById(R.id.iv_advertise);
        ImageLoaderUtil.getInstance(context).loadPhoto(picture, adverts.get(position).picAddress);
        return convertView;
    }
}
