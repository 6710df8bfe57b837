/*
 * Binds one member row of a circle member list from an MCircleDetail.MUser: avatar, nickname and
 * signature, with the divider hidden for the circle owner. Tapping the row opens that user's
 * profile through FriendProfileClickListener.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MCircleDetail;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

public class CircleUserBinder implements ItemBinder {

    @Override
    public boolean matches(Object data) {
        return MCircleDetail.MUser.class == data.getClass();
    }

    @Override
    public void bind(Context context, int pos, Object data, BinderViewHolder holder) {
        final MCircleDetail.MUser user = (MCircleDetail.MUser) data;
        // The owner row hides the divider and every other row shows it; both branches set it
        // because rows are reused.
        if (user.isUserCircleOwner())
            holder.findView(R.id.circle_user_divider).setVisibility(View.GONE);
        else
            holder.findView(R.id.circle_user_divider).setVisibility(View.VISIBLE);
        final ImageView avatarView = (ImageView) holder.findView(R.id.circle_user_avator);
        final TextView nameView = (TextView) holder.findView(R.id.circle_user_name);
        final TextView signView = (TextView) holder.findView(R.id.circle_user_sign);

        String sex = user.sex;
        // Only "2" uses loadFemalePhoto; null, empty or any other value uses loadMalePhoto.
        boolean isBoy = "2".equals(sex)?false:true;
        ImageLoaderUtil imageLoaderUtil = ImageLoaderUtil.getInstance(context);
        if(isBoy) {
            imageLoaderUtil.loadMalePhoto(avatarView, user.imagePath);
        }else{
            imageLoaderUtil.loadFemalePhoto(avatarView, user.imagePath);
        }
        nameView.setText(user.nickName);
        // A null or empty signature shows a fixed fallback text.
        if(TextUtils.isEmpty(user.signTrue)) {
            signView.setText("这个人很懒，什么都没有留下");
        }else{
            signView.setText(user.signTrue);
        }
        holder.itemView.setOnClickListener(new FriendProfileClickListener(this, context, user));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_user;
    }

}
