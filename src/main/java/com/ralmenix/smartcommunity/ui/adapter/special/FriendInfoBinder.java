/*
 * Fills another user's profile header from a FriendHeanderBean: avatar, sex icon, nickname, area,
 * circle and friend counts, signature and a friend action button. bind hands off to
 * bindFriendInfo, which sets text and listeners and then calls bindFriendButton. The circle and
 * friend count areas open MyCircleClickListener and FriendListClickListener. The button goes
 * through FriendActionClickListener to the FriendActionListener given at construction.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FriendHeanderBean;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.UiUtils;

public class FriendInfoBinder implements ItemBinder {

    /**
     * Callback supplied by the host; both methods receive the remote user's account.
     */
    public interface FriendActionListener {
        void onGreet(String remoteUserAccount);

        void onSendMessage(String remoteUserAccount);
    }

    public FriendInfoBinder(FriendActionListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so FriendActionClickListener, in the same package, can call it on a tap.
     */
    FriendActionListener listener;

    @Override
    public boolean matches(Object data) {
        return FriendHeanderBean.class == data.getClass();
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        bindFriendInfo(context, (FriendHeanderBean) data, holder);
    }

    private void bindFriendInfo(Context context, FriendHeanderBean bean, BinderViewHolder holder) {
        CircleImageView avaterIv = (CircleImageView) holder.findView(R.id.cb_friend_info_avater);
        ImageView sexIv = (ImageView) holder.findView(R.id.iv_nearby_sex);
        TextView nameTv = (TextView) holder.findView(R.id.tv_friend_info_name);
        TextView locationTv = (TextView) holder.findView(R.id.tv_friend_info_addr);
        TextView circleNumTv = (TextView) holder.findView(R.id.tv_friend_info_circle_num);
        TextView friendNumTv = (TextView) holder.findView(R.id.tv_friend_info_friend_num);
        TextView personalSignTv = (TextView) holder.findView(R.id.tv_friend_info_sign);
        LinearLayout circleLayout = (LinearLayout) holder.findView(R.id.ll_friend_info_circle_layout);
        LinearLayout friendLayout = (LinearLayout) holder.findView(R.id.ll_friend_info_friend_layout);

        nameTv.setText(bean.nickName);
        // Appending "" turns the counts into text; an int passed straight to setText would be read
        // as a string resource id.
        circleNumTv.setText(bean.communityFollowerCount + "");
        friendNumTv.setText(bean.friendsCount + "");
        locationTv.setText(bean.areaName);

        // A null or empty signature shows a fixed fallback text.
        if (TextUtils.isEmpty(bean.signture))
            personalSignTv.setText("这个人很懒，什么都没有留下");
        else
            personalSignTv.setText(bean.signture);

        circleLayout.setOnClickListener(new MyCircleClickListener(this, context, bean));

        friendLayout.setOnClickListener(new FriendListClickListener(this, context, bean));

        // With no image path the avatar is picked by sex: "2" gets the female default and anything
        // else the general default. Otherwise the path is loaded with ic_default_avatar passed as
        // the resource.
        if (bean.imagePath == null || TextUtils.isEmpty(bean.imagePath)) {
            if(bean.sex != null && "2".equals(bean.sex)){
                avaterIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_avatar_woman));
            }else{
                avaterIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_avatar));
            }
        } else {
            ImageUtils.loadImage(avaterIv, bean.imagePath, R.drawable.ic_default_avatar, context);
        }
        // The sex icon shows only for "1" or "2"; otherwise it is hidden and its drawable cleared
        // so a reused view shows none.
        if (bean.sex != null && "1".equals(bean.sex)) {
            sexIv.setVisibility(View.VISIBLE);
            sexIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_man_near));
        } else if(bean.sex != null && "2".equals(bean.sex)){
            sexIv.setVisibility(View.VISIBLE);
            sexIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_woman_near));
        }else{
            sexIv.setVisibility(View.GONE);
            sexIv.setImageDrawable(null);
        }
        bindFriendButton(context, bean, holder);
    }

    private void bindFriendButton(Context context, FriendHeanderBean bean, BinderViewHolder holder) {
        TextView btn = (TextView) holder.findView(R.id.tv_friend_info_btn);
        // isFriends "2" hides the button, "1" shows a plain message button, "0" a greet button
        // with an add icon, and any other value hides it.
        if ("2".equals(bean.isFriends)) {
            btn.setVisibility(View.GONE);
        } else if ("1".equals(bean.isFriends)) {
            btn.setText("发消息");
            btn.setVisibility(View.VISIBLE);
            btn.setCompoundDrawables(null, null, null, null);
        } else if ("0".equals(bean.isFriends)) {
            btn.setVisibility(View.VISIBLE);
            btn.setText("打招呼");
            Drawable add = ContextCompat.getDrawable(context, R.drawable.ic_add_friend);
            // setCompoundDrawables draws a drawable only if its bounds are set, unlike the
            // WithIntrinsicBounds variant.
            add.setBounds(0, 0, add.getMinimumWidth(), add.getMinimumHeight());
            btn.setCompoundDrawablePadding(UiUtils.dpToPx(context, 1));
            btn.setCompoundDrawables(add, null, null, null);
        } else {
            btn.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden, and it gets isFriends so a tap
        // dispatches on the same value.
        btn.setOnClickListener(new FriendActionClickListener(this, bean.isFriends, bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_other_friend_index;
    }
}
