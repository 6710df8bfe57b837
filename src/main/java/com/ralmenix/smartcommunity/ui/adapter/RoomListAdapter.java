/*
 * List adapter for the user's rooms, each row showing the community name, identity label, address
 * and validity date. getView reuses rows through RoomViewHolder, hides the community header when
 * the room's show flag is off, and trims the community name from the front of the address. It also
 * switches the identity badge and text colours between a grey set for expired rooms and a normal
 * set for the rest.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MyRoom;

import java.util.List;

public class RoomListAdapter extends BaseAdapter {
    private Context context;
    private List<MyRoom> rooms;
    /**
     * Row layout id inflated for each new row; it must contain every view id the holder looks up.
     */
    private int dialogResId;

    public RoomListAdapter(Context context, List<MyRoom> rooms, int dialogResId) {
        this.context = context;
        this.rooms = rooms;
        this.dialogResId = dialogResId;
    }

    /**
     * Maps identity codes "1", "2" and "3" to owner, family member and tenant labels; null or any
     * other code gives an empty string.
     */
    public static String identityLabel(String identity) {
        if (identity == null) {
            return "";
        }
        String label = "";
        if ("1".equals(identity)) {
            label = "业主";
        } else if ("2".equals(identity)) {
            label = "家属";
        } else if ("3".equals(identity)) {
            label = "租客";
        }
        return label;
    }

    @Override
    public int getCount() {
        // rooms must be non-null, since its size is read directly.
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(dialogResId,
                    null);
            holder = new RoomViewHolder();
            holder.areaNameView = (TextView) convertView
                    .findViewById(R.id.tv_areaName);
            holder.identityView = (TextView) convertView
                    .findViewById(R.id.tv_identity);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.tv_addrs);
            holder.tipsView = (TextView) convertView.findViewById(R.id.tv_tips);
            holder.expirationView = (TextView) convertView
                    .findViewById(R.id.tv_expirationtime);
            holder.dividerView = convertView.findViewById(R.id.view_margin);
            holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.layout_line);
            holder.areaDocView = (ImageView) convertView.findViewById(R.id.tv_areaname_doc);
            holder.areaLayout = (LinearLayout) convertView.findViewById(R.id.ll_area_layout);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }

        MyRoom room = (MyRoom) getItem(position);
        // A null room leaves the recycled views as they were for their previous row.
        if (room != null) {
            // These views are made visible first and then set again by the show flag below.
            holder.areaNameView.setVisibility(View.VISIBLE);
            holder.areaLayout.setVisibility(View.VISIBLE);
            holder.areaDocView.setVisibility(View.VISIBLE);
            // 小区名
            String areaName = room.getAreaName();
            // 用户身份
            String identity = room.getAccountIdentity();
            // Computed before the show-flag check, so the identity label is set whether or not the
            // header is shown.
            String identityString = identityLabel(identity);
            // 地址
            String address = room.getHouseholdAddress();
            // 到期日
            String expirationDate = room.getValidDate();
            // 是否有效
            String valid = room.getValid();

            // 如果当前小区不显示, 将布局全部隐藏
            boolean show = room.isShowFlag();
            // With the flag off, the community name text is not updated, along with the views
            // being hidden.
            if (!show) {
                holder.areaLayout.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
                holder.areaNameView.setVisibility(View.GONE);
                holder.areaDocView.setVisibility(View.GONE);
            } else {
                holder.areaLayout.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.areaNameView.setText(areaName);
                holder.areaNameView.setVisibility(View.VISIBLE);
                holder.areaDocView.setVisibility(View.VISIBLE);
            }

            holder.identityView.setText(identityString);
            // An empty address leaves the address view untouched, so a reused row keeps the
            // previous room's address.
            if (!TextUtils.isEmpty(address)) {
                // 去掉地址里面小区名字
                if (address.startsWith(areaName)) {
                    // Only a leading match is removed: area name "Maple Court" and address "Maple
                    // Court 3-201" give " 3-201", keeping the space.
                    address = address.substring(areaName.length());
                }
                holder.addressView.setText(address);
            }
            holder.expirationView.setText(expirationDate);

            // Only "0" counts as expired; null and any other value take the valid styling.
            if ("0".equals(valid)) {// 逾期
                // 身份背景颜色
                int invalidColor = context.getResources().getColor(
                        R.color.textColor_A4);
                holder.identityView.setTextColor(invalidColor);
                holder.identityView.setBackgroundResource(R.drawable.bg_oval_grey);
                // Converts 8 dp to whole pixels, for example 16 at density 2.0. The padding is set
                // after the background because setting a background resource can replace the
                // view's padding with the drawable's own.
                int dp8 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources()
                                .getDisplayMetrics());
                holder.identityView.setPadding(dp8, 0, dp8, 0);
                // 地址颜色
                holder.addressView.setTextColor(invalidColor);
                // 到期提醒字体颜色
                holder.tipsView.setTextColor(invalidColor);
                // 有效期字体颜色
                holder.expirationView.setTextColor(invalidColor);

            } else {// 有效
                // Valid rooms use textColor_A2 for the identity, textColor_A1 for the address, and
                // textColor_A3 for the tips and the expiry date.
                int validColor = context.getResources().getColor(
                        R.color.textColor_A3);
                holder.identityView.setTextColor(context.getResources().getColor(
                        R.color.textColor_A2));
                holder.identityView.setBackgroundResource(R.drawable.bg_oval);
                int dp8 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources()
                                .getDisplayMetrics());
                holder.identityView.setPadding(dp8, 0, dp8, 0);
                // 地址颜色
                holder.addressView.setTextColor(context.getResources().getColor(
                        R.color.textColor_A1));
                // 到期提醒字体颜色
                holder.tipsView.setTextColor(validColor);
                // 有效期字体颜色
                holder.expirationView.setTextColor(validColor);

            }

        }

        return convertView;
    }

    /**
     * Caches the row's views so that getView skips findViewById on reused rows.
     */
    class RoomViewHolder {
        TextView areaNameView;
        TextView identityView;
        TextView addressView;
        TextView tipsView;
        TextView expirationView;
        View dividerView;
        LinearLayout lineLayout;
        ImageView areaDocView;
        LinearLayout areaLayout;

    }
}
