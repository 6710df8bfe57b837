/*
 * Supplies rows for a list of CellInfoListUtil entries, each showing an icon loaded from its image
 * address, its area name and its address. A ViewHolder caches each row's three views under a keyed
 * tag. The row's plain tag is set to its position on every bind.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.uums.response.CellInfoUnit;

import java.util.List;

public class SelectCellAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<CellInfoUnit.CellInfoListUtil> mList;
    private int mResource;

    public SelectCellAdapter(Context context, List<CellInfoUnit.CellInfoListUtil> lists, int resource) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList = lists;
        this.mResource = resource;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CellInfoUnit.CellInfoListUtil getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(mResource, null);
            holder.iVw_icon = (ImageView) convertView.findViewById(R.id.iVw_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tVw_title);
            holder.tv_addr = (TextView) convertView.findViewById(R.id.tVw_address);
            // The holder sits under the app_name id key because the plain tag is replaced with the
            // position on each bind; sharing one tag would make the holder cast fail when the row
            // is reused.
            convertView.setTag(R.id.app_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.app_name);
        }

        if (mList != null) {
            // An empty address is still passed to the loader; only null takes the default-icon
            // branch.
            String logoUrl = mList.get(position).getImageAddr();
            // With no logo URL nothing is loaded, and the icon shows the default drawable.
            if (logoUrl != null) {
                ImageUtils.loadImage(holder.iVw_icon, logoUrl,
                        R.drawable.ic_launcher, mContext);
            } else {
                // Setting the default explicitly matters for recycled rows, which would otherwise
                // keep the previous item's image.
                holder.iVw_icon.setImageResource(R.drawable.ic_launcher);
            }
            holder.tv_name.setText(mList.get(position).getAreaName());
            holder.tv_addr.setText(mList.get(position).getAddress());
        }
        // Replaces the plain tag with the boxed position, for example Integer 3 for the fourth
        // row, so it always matches the item currently bound.
        convertView.setTag(position);
        return convertView;
    }

    private final class ViewHolder {
        public ImageView iVw_icon;
        public TextView tv_name;
        public TextView tv_addr;
    }

}
