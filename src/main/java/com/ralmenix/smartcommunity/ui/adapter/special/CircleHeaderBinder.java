/*
 * Fills the header row of a circle detail screen from an MCircleDetail: circle icon, name, member,
 * heat and today counts, notice text, owner avatar and name, and a strip of up to five follower
 * avatars. addFollowAvatars rebuilds that strip by inflating one avatar view per follower and
 * spacing them from the right edge. bind then fills each child by index, so the children must
 * exist before that loop reads them. Tapping the user panel opens the member list for the circle's
 * id.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MCircleDetail;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.UiUtils;

public class CircleHeaderBinder implements ItemBinder {

    @Override
    public boolean matches(Object data) {
        // Exact class comparison, so subclasses of MCircleDetail are not claimed.
        return data.getClass() == MCircleDetail.class;
    }

    @Override
    public void bind(Context context, int pos, Object data, BinderViewHolder holder) {
        final ImageView circlePhotoView = (ImageView) holder.findView(R.id.detail_circle_photo);
        final TextView circleNameView = (TextView) holder.findView(R.id.detail_circle_name);
        final TextView peopleView = (TextView) holder.findView(R.id.detail_circle_people);
        final TextView heatView = (TextView) holder.findView(R.id.detail_circle_hot);
        final TextView todayView = (TextView) holder.findView(R.id.detail_circle_today_at);
        final TextView noticeView = (TextView) holder.findView(R.id.detail_circle_publish);
        final ImageView ownerPhotoView = (ImageView) holder.findView(R.id.detail_circle_owner_avator);
        final TextView ownerNameView = (TextView) holder.findView(R.id.detail_circle_owner_name);
        final FrameLayout followView = (FrameLayout) holder.findView(R.id.detail_circle_owner_follows);

        final MCircleDetail detail = (MCircleDetail) data;

        ImageUtils.loadImage(circlePhotoView,detail.icon, R.drawable.pictures_no_big,context);

        circleNameView.setText(detail.name);
        peopleView.setText(String.format("成员:%s", detail.followerNum));
        heatView.setText(String.format("热度:%s℃", detail.heat));

        final String todayText = String.format("今日:%s", detail.todayTopicNum);
        todayView.setText(todayText);

        noticeView.setText(detail.content);

        ImageLoaderUtil.getInstance(context).loadMalePhoto(ownerPhotoView, detail.ownerIcon);

        ownerNameView.setText(detail.ownerNickName);

        // A null followers list counts as zero, and more than five are capped, so 8 followers give
        // 5 avatars.
        int numFollows = detail.followUsers == null ? 0 : Math.min(5, detail.followUsers.size());
        // With no followers the strip is hidden and its old children are left in place.
        if (numFollows <= 0) {
            followView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.VISIBLE);

            addFollowAvatars(context, numFollows, followView);
            for (int i = 0; i < numFollows; i++) {
                ImageView imageView = (ImageView) followView.getChildAt(i);
                // Without an image path the avatar comes from sex: "1" and "2" get their own
                // circle icons, while an empty or other value gets the default.
                if (TextUtils.isEmpty(detail.followUsers.get(i).imagePath)) {
                    String sex = detail.followUsers.get(i).sex;
                    if(!TextUtils.isEmpty(sex)){
                        if ("1".equals(sex)) {
                            imageView.setImageResource(R.drawable.ic_man_circle);
                        } else if ("2".equals(sex)) {
                            imageView.setImageResource(R.drawable.ic_woman_circle);
                        }else{
                            imageView.setImageResource(R.drawable.ic_default_avatar);
                        }
                    }else{
                        imageView.setImageResource(R.drawable.ic_default_avatar);
                    }
                } else {
                    ImageLoaderUtil.getInstance(context).loadMalePhoto(imageView, detail.followUsers.get(i).imagePath);
                }
            }
        }
        View layout = holder.findView(R.id.circle_header_user_panel);
        layout.setOnClickListener(new CircleMembersClickListener(this, context, detail));
    }

    private void addFollowAvatars(Context context, int numFollows, FrameLayout avatarLayout) {
        // Clearing first keeps a reused header from piling up avatars across binds.
        avatarLayout.removeAllViews();
        for (int i = 0; i < numFollows; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_circle_detail_follow_avator,
                    avatarLayout, false);
            avatarLayout.addView(view);
        }

        // Container width, avatar size and the largest step are given in dp and converted to
        // pixels.
        int containerLength = UiUtils.dpToPx(context, 160);
        int photoLength = UiUtils.dpToPx(context, 36);
        int defOffset = UiUtils.dpToPx(context, 18);

        // The spare width after one avatar is split across the gaps and capped at 18dp: 5 avatars
        // give (160-36)/4 = 31dp, capped to 18dp, so avatars overlap. With one avatar the margin
        // below is zero whatever the step.
        int offset = containerLength - photoLength;
        if (numFollows == 1) {
            offset = Math.min(defOffset, offset);
        } else {
            offset /= numFollows - 1;
            offset = Math.min(defOffset, offset);
        }

        for (int i = numFollows - 1; i >= 0; i--) {
            View v = avatarLayout.getChildAt(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            // The last child sits at the right edge with margin 0 and each earlier child one step
            // further left; in a FrameLayout later children draw over earlier ones.
            params.rightMargin = offset * (numFollows - i - 1);
            params.gravity = Gravity.RIGHT;
            v.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_header;
    }
}
