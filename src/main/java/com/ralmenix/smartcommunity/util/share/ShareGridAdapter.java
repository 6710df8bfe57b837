/*
 * Grid adapter that turns a list of SHARE_MEDIA into icon-and-label cells for the share dialogs.
 * getView inflates a cell the first time, keeps a ViewHolder in the view's tag for recycling, and
 * leaves all icon and text choice to bindItemView, which recognises four media.
 */
package com.ralmenix.smartcommunity.util.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so grid positions
     * match the dialog's own mediaList, which PopupItemClickListener indexes.
     */
    private List<SHARE_MEDIA> mediaList = new ArrayList<>();

    public ShareGridAdapter(Context context, List<SHARE_MEDIA> share_mediaList) {
        this.context = context;
        this.mediaList = share_mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {                                                    //判断此View是否为空，若为空，则创建新的View
            convertView = LayoutInflater.from(context).inflate(R.layout.view_socialize_item, null);//为空则创建新的View,并为控件赋值
            holder = new ViewHolder();

            convertView = bindItemView(position, holder, convertView);

            convertView.setTag(holder);//将holder保持到convertView中
        } else {
            holder = (ViewHolder) convertView.getTag(); //若不为空，则从convertView中读取holder
        }
        // Both freshly inflated and recycled cells reach this binding, so a recycled view is
        // refilled for its new position.
        if (convertView != null) {
            convertView = bindItemView(position, holder, convertView);
        }
        return convertView;
    }

    /**
     * Looks up both child views on every call, then fills them by medium: WEIXIN, WEIXIN_CIRCLE,
     * QQ and SMS each get a fixed drawable and Chinese label, while any other medium leaves the
     * cell's icon and label as they were.
     */
    private View bindItemView(int position, ViewHolder holder, View convertView) {
        holder.icon = (ImageView) convertView.findViewById(R.id.share_btn_icon);
        holder.label = (TextView) convertView.findViewById(R.id.share_btn_txt);
        // Example: for the list [QQ, SMS], position 0 gets the QQ icon and label and position 1
        // gets the message icon with the SMS label.
        if (mediaList.get(position).equals(SHARE_MEDIA.WEIXIN)) {
            holder.icon.setImageResource(R.drawable.ic_wechat);
            holder.label.setText("微信好友");
        } else if (mediaList.get(position).equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            holder.icon.setImageResource(R.drawable.ic_moments);
            holder.label.setText("微信朋友圈");
        } else if (mediaList.get(position).equals(SHARE_MEDIA.QQ)) {
            holder.icon.setImageResource(R.drawable.ic_qq);
            holder.label.setText("QQ好友");
        } else if (mediaList.get(position).equals(SHARE_MEDIA.SMS)) {
            holder.icon.setImageResource(R.drawable.ic_share_message);
            holder.label.setText("短信");
        }
        return convertView;
    }

    class ViewHolder {                                            //保存列表项的控件

        private ImageView icon;
        private TextView label;
    }
}
