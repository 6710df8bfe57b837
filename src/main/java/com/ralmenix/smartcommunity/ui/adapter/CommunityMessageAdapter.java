/*
 * Adapter for the community message list, where each Unread row carries JSON that is parsed into a
 * CommunityMsgModel. getView inflates the item layout, gathers its views into a
 * CommunityViewHolder stored as the view's tag, and calls bindItem. bindItem formats the time,
 * styles one operate type differently, and shows either a picture or a shortened text preview. It
 * also cuts long content, loads the avatar, and attaches a listener to the avatar and nickname
 * that opens the author's profile. bindDemoItem fills a holder with fixed sample data instead of
 * list data and alternates its layout by row parity.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.CommunityMsgModel;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityMessageAdapter extends BaseAdapter {

    /**
     * Backs getCount and getItem. The constructor replaces it with the caller's list, so later
     * changes to that list show up after the view is refreshed.
     */
    private List<Unread> unreads = new ArrayList<>();

    Context context;

    public CommunityMessageAdapter(List<Unread> unreads, Context context) {
        this.unreads = unreads;
        this.context = context;
    }

    /**
     * Even positions get the picture layout and odd positions get the text-preview layout, all
     * with fixed sample content instead of data from unreads.
     */
    public void bindDemoItem(CommunityViewHolder holder, int position) {
        if (position % 2 == 0) {
            holder.pictureView.setVisibility(View.VISIBLE);
            holder.pictureTextView.setVisibility(View.GONE);
            ImageUtils.loadImage(holder.pictureView, "https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=1996483760,1134669411&fm=5", R.drawable.pictures_no_big, context);
            ImageUtils.loadImage(holder.avatarView, "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=691089106,3084219701&fm=27&gp=0.jpg", R.drawable.pictures_no_big, context);
            holder.nicknameView.setText("猫咪 " + position);
            holder.contentView.setText("\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848\u957f\u6587\u6848");
            holder.timeView.setText("2017-10-31 09:30");
        } else {
            holder.pictureView.setVisibility(View.GONE);
            holder.pictureTextView.setVisibility(View.VISIBLE);
            String content = "今天天气冷成狗啊，今天天气冷成狗啊...";
            // Keeps only the first 9 characters of the sample text and adds "..." to mark the cut.
            content = content.substring(0, 9);
            content = content + "...";
            holder.pictureTextView.setText(content);

            ImageUtils.loadImage(holder.avatarView, "https://ss0.baidu.com/73t1bjeh1BF3odCf/it/u=4040562167,2069063451&fm=73&s=227273974562631798F980F30300C073", R.drawable.pictures_no_big, context);
            holder.nicknameView.setText("猫咪 " + position);
            holder.contentView.setText("我是要节操的");
            holder.timeView.setText("2017-10-31 09:33");
        }

    }

    @Override
    public int getCount() {
        return unreads.size();
    }

    @Override
    public Object getItem(int position) {
        return unreads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout is inflated without a parent, so layout parameters from the list are not
        // applied to the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_message_community, null);
        CommunityViewHolder holder;
        if (itemView.getTag() == null) {
            holder = new CommunityViewHolder(context);
            holder.avatarView = (CircleImageView) itemView.findViewById(R.id.cv_commu_avatar);
            holder.nicknameView = (TextView) itemView.findViewById(R.id.tv_community_nickname);
            holder.contentView = (TextView) itemView.findViewById(R.id.tv_community_content);
            holder.timeView = (TextView) itemView.findViewById(R.id.tv_community_time);
            holder.pictureView = (ImageView) itemView.findViewById(R.id.iv_community_sbj_image);
            holder.pictureTextView = (TextView) itemView.findViewById(R.id.tv_community_sbj_text);
            holder.dividerView = itemView.findViewById(R.id.commu_line);
            itemView.setTag(holder);

        } else {
            holder = (CommunityViewHolder) itemView.getTag();
        }
        // Binding is split out from view creation, so bindItem only depends on the holder and the
        // position.
        bindItem(holder, position);

        return itemView;
    }

    /**
     * Reads the Unread at this position and parses its JSON into a CommunityMsgModel. If parsing
     * yields null, it returns before touching any view, so the row keeps the layout's default
     * contents.
     */
    public void bindItem(CommunityViewHolder holder, int position) {
        Unread unread = (Unread) getItem(position);
        String jsonContent = unread.getJsonContent();

        CommunityMsgModel msgModel = (CommunityMsgModel) GsonUtil.fromJson(jsonContent, CommunityMsgModel.class);
        if (msgModel == null) {
            return;
        }
        String operateType = msgModel.getOperateType();
        String content = unread.getContent();
        String createTime = msgModel.getCreateTime();
        String userHeadPicUrl = msgModel.getUserHeadPicUrl();
        String userNick = msgModel.getUserNick();
        String picturePath = msgModel.getPicturePath();
        String stContent = msgModel.getStContent();
        operateType = msgModel.getOperateType();

        // parseToMillis returns the time as a string. Only when that string is non-empty is it
        // turned back into a long and reformatted; otherwise the raw createTime text is shown.
        String timestamp = DateUtil.parseToMillis(createTime, "yyyy-MM-dd HH:mm:ss");
        if (!TextUtils.isEmpty(timestamp)) {
            createTime = DateUtil.formatTime(Long.valueOf(timestamp));
        }
        // Operate type "4" gets a light grey rounded background with 12dp side padding. Every
        // other type sets the background and padding back to none, so a holder never keeps the
        // type-"4" style.
        if ("4".equals(operateType)) {
            holder.contentView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_circle_light_grey));
            holder.contentView.setPadding(UiUtils.dpToPx(context, 12.0F), 0, UiUtils.dpToPx(context, 12.0F), 0);
        } else {
            holder.contentView.setBackground(null);
            holder.contentView.setPadding(0, 0, 0, 0);
        }

        // A non-empty picture path shows the image and hides the text preview. Otherwise the text
        // preview is shown in the image's place.
        if (!TextUtils.isEmpty(picturePath)) {
            holder.pictureView.setVisibility(View.VISIBLE);
            holder.pictureTextView.setVisibility(View.GONE);
            ImageUtils.loadImage(holder.pictureView, picturePath, R.drawable.pictures_no_big, context);
        } else {
            holder.pictureView.setVisibility(View.GONE);
            holder.pictureTextView.setVisibility(View.VISIBLE);
            String contentTemp = stContent;
            // Text longer than 12 characters is cut to 11 and gets "..." added. A 20-character
            // text becomes 11 + 3 = 14 characters, while a 12-character text is shown whole.
            if (contentTemp.length() > 12) {
                contentTemp = contentTemp.substring(0, 11);
                contentTemp += "...";
            }
            holder.pictureTextView.setText(contentTemp);
        }
        // A null avatar URL is replaced with an empty string before it is passed to loadImage,
        // which is given ic_default_avatar as the placeholder.
        if (userHeadPicUrl == null) {
            userHeadPicUrl = "";
        }
        ImageUtils.loadImage(holder.avatarView, userHeadPicUrl, R.drawable.ic_default_avatar, context);
        holder.nicknameView.setText(userNick);

        // Content longer than 70 characters is cut to 70 and gets "..." added. A 100-character
        // message therefore shows 73 characters.
        if (content.length() > 70) {
            content = content.substring(0, 70);
            content = content + "...";
        }
        holder.contentView.setText(content);
        holder.timeView.setText(createTime);
        // The avatar and the nickname each get their own listener. Both listeners capture this
        // row's model, so a click opens that author's profile.
        holder.avatarView.setOnClickListener(new CommunityNicknameClickListener(this, msgModel));
        holder.nicknameView.setOnClickListener(new CommunityNicknameClickListener(this, msgModel));
        // The last row hides its divider. INVISIBLE keeps the space the divider takes up, so the
        // row height does not change.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the row's views so they are looked up once, when the row is created, and then reused
     * from the view's tag.
     */
    class CommunityViewHolder {

        CircleImageView avatarView;

        TextView nicknameView;

        TextView contentView;

        TextView timeView;

        ImageView pictureView;

        TextView pictureTextView;

        View dividerView;

        Context context;

        public CommunityViewHolder(Context context) {
            this.context = context;
        }
    }
}
