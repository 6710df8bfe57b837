/*
 * Shows nearby users with avatar, nickname, signature, age, sex icon and a bucketed distance. The
 * caller's list is kept by reference and a null list yields zero rows. Tapping an avatar opens
 * that user's profile through NearbyFriendClickListener, which reads this adapter's context field.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.NearbyFriendModel;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class NearbyFriendAdapter extends BaseAdapter {
    /**
     * Package-visible so NearbyFriendClickListener can start activities from it.
     */
    Context context;
    private List<NearbyFriendModel> friends;

    public NearbyFriendAdapter(Context context, List<NearbyFriendModel>  friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int index) {
        return friends == null ? null : friends.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        NearbyFriendViewHolder nvh;
        if (convertView == null) {
            nvh = new NearbyFriendViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nearby_friend, null);
            nvh.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_nearby_avater);
            nvh.nicknameView = (TextView) convertView.findViewById(R.id.iv_nearby_nickname);
            nvh.signatureView = (TextView) convertView.findViewById(R.id.iv_nearby_info);
            nvh.distanceView = (TextView) convertView.findViewById(R.id.iv_nearby_distance);
            nvh.ageView = (TextView) convertView.findViewById(R.id.iv_nearby_age);
            nvh.sexIconView = (ImageView) convertView.findViewById(R.id.iv_nearby_sex);
            convertView.setTag(nvh);
        } else {
            nvh = (NearbyFriendViewHolder) convertView.getTag();
        }

        NearbyFriendModel friend = friends.get(i);
        nvh.nicknameView.setText(friend.getNickName());
        // An empty or null signature is replaced by a fixed placeholder sentence.
        nvh.signatureView.setText(TextUtils.isEmpty(friend.getSignture()) ? "这个人很懒，什么都没有留下" : friend.getSignture());
        if (TextUtils.isEmpty(friend.getAge())) {
            // INVISIBLE rather than GONE keeps the row layout the same width with or without an
            // age.
            nvh.ageView.setVisibility(View.INVISIBLE);
        } else {
            nvh.ageView.setVisibility(View.VISIBLE);
            nvh.ageView.setText(friend.getAge());
        }

        String distance = friend.getDistance();
        // Distance must be whole metres as decimal text; null or other text makes Integer.valueOf
        // throw NumberFormatException.
        int meter = Integer.valueOf(distance);
        // Buckets: 42 shows 100m, 350 shows 350m, 2345 shows 2.3km, 15000 or more shows 15km;
        // negative values also fall into the first bucket.
        if(meter < 100){
            nvh.distanceView.setText("100m");
        }else if(meter < 1000){
            nvh.distanceView.setText(distance + "m");
        }else if(meter < 15000) {
            // One decimal place, so 14999 becomes 14.999 and rounds to 15.0km.
            DecimalFormat fnum = new DecimalFormat("0.0");
            nvh.distanceView.setText(fnum.format(meter / 1000.0) + "km");
        }else{
            nvh.distanceView.setText("15km");
        }
        // Sex code 1 and 2 pick the two icons; any other value, including null, hides the icon but
        // keeps its space.
        if ("1".equals(friend.getSex())) {
            nvh.sexIconView.setVisibility(View.VISIBLE);
            nvh.sexIconView.setImageResource(R.drawable.ic_man_near);
        } else if ("2".equals(friend.getSex())) {
            nvh.sexIconView.setVisibility(View.VISIBLE);
            nvh.sexIconView.setImageResource(R.drawable.ic_woman_near);
        } else {
            nvh.sexIconView.setVisibility(View.INVISIBLE);
        }
        String pic = friend.getImagePath();
        // Without an image path, the default avatar is picked by sex, with code 2 getting the
        // second image.
        if (pic == null || TextUtils.isEmpty(pic)) {
            if ("2".equals(friend.getSex())) {
                nvh.avatarView.setImageResource(R.drawable.ic_default_avatar_woman);
            } else {
                nvh.avatarView.setImageResource(R.drawable.ic_default_avatar);
            }
        } else {
            // The default avatar also serves as the placeholder while loading or on failure.
            ImageUtils.loadImage(nvh.avatarView, pic, R.drawable.ic_default_avatar,context);
        }
        // Rebinding a recycled row replaces the listener so the tap opens the current friend.
        nvh.avatarView.setOnClickListener(new NearbyFriendClickListener(this,friend));
        return convertView;
    }

    class NearbyFriendViewHolder {
        CircleImageView avatarView;
        TextView nicknameView;
        TextView signatureView;
        TextView distanceView;
        TextView ageView;
        ImageView sexIconView;
    }
}
