/*
 * Binds an MIndexCircle row as a horizontal RecyclerView of circles followed by one see-more cell.
 * On the first bind, the nested QUIRecyclerAdapter is built with two inner binders, a horizontal
 * layout manager and a right-spacing decoration. Later binds reuse the adapter found on the
 * recycled view and only replace its data. CircleItemBinder fills each MCircle cell and opens its
 * detail screen on click. SeeMoreBinder and the row's more view both open the all-communities
 * screen. SeeMoreMarker.MARKER is a shared sentinel appended last, so the nested list always ends
 * with the see-more cell.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.model.bean.MCircle;
import com.ralmenix.smartcommunity.model.bean.MIndexCircle;
import com.ralmenix.smartcommunity.ui.message.MCircleDetailActivity;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.widget.brick.ItemHolder;
import com.ralmenix.smartcommunity.widget.brick.QUIRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.ralmenix.smartcommunity.util.UiUtils;

public class MultiCircleBinder implements ItemBinder {

    @Override
    public boolean matches(Object data) {
        // An exact class comparison, so subclasses of MIndexCircle do not match, and data must not
        // be null.
        return data.getClass() == MIndexCircle.class;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        holder.findView(R.id.item_index_activity_more)
                .setOnClickListener(v -> SpecialJumpHelper.openAllCommunities(context));

        MIndexCircle innData = (MIndexCircle) data;
        RecyclerView v = (RecyclerView) holder.findView(R.id.item_index_hori_list);
        QUIRecyclerAdapter adapter = (QUIRecyclerAdapter) v.getAdapter();

        // A null adapter means this RecyclerView has not been set up yet; doing the setup only
        // once stops recycled rows from adding another item decoration on every bind.
        if (adapter == null) {
            adapter = new QUIRecyclerAdapter(context);
            adapter.getBinderRegistry().register(new CircleItemBinder()).register(new SeeMoreBinder());
            v.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            v.addItemDecoration(new CircleItemDecoration());
            v.setAdapter(adapter);
        }

        // A fresh list is built on each bind: the circles in order, copied only when
        // InputValidator.isNotEmpty accepts the list, then the marker. For example, three circles
        // give four items, and no circles give just the see-more cell.
        List circleDatas = new ArrayList(10);
        List<MCircle> circles = innData.datas;
        if (InputValidator.isNotEmpty((Collection) circles)) {
            for (MCircle circle : circles) {
                circleDatas.add(circle);
            }
        }
        circleDatas.add(SeeMoreMarker.MARKER);

        adapter.getDataStore().replaceAll(circleDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_circle_multi;
    }

    /**
     * A singleton sentinel type that SeeMoreBinder matches by identity.
     */
    public static class SeeMoreMarker {
        public static final SeeMoreMarker MARKER = new SeeMoreMarker();
    }

    private class CircleItemBinder implements com.ralmenix.smartcommunity.widget.brick.ItemBinder {

        @Override
        public boolean matches(int position, Object data) {
            // An exact class check, so the marker never reaches the MCircle cast below.
            return data.getClass() == MCircle.class;
        }

        @Override
        public void bind(Context context, ItemHolder holder, int position, Object data) {

            ImageView icon = (ImageView) holder.findView(R.id.item_index_circle_photo);
            TextView title = (TextView) holder.findView(R.id.item_index_circle_title);
            View tag = holder.findView(R.id.item_index_circle_tag);
            TextView today = (TextView) holder.findView(R.id.item_index_circle_today);

            MCircle circle = (MCircle) data;
            title.setText(circle.name);
            // INVISIBLE rather than GONE keeps the tag's space reserved in the layout whether or
            // not the circle is recommended.
            tag.setVisibility(circle.isRecommend() ? View.VISIBLE : View.INVISIBLE);
            // A null follower count is shown as "0人"; a count of "25" shows "25人".
            String val = circle.followerNum;
            if (val == null) {
                val = "0";
            }
            today.setText(String.format("%s人", val));

            ImageUtils.loadImage(icon, circle.icon, R.drawable.pictures_no_big, context);

            // The lambda captures this circle, so rebinding a recycled cell replaces the listener
            // with one for the new circle; the stat event fires before the detail screen opens
            // with "1" and the circle id.
            holder.getRootView().setOnClickListener((v) -> {
                BaiduStatManager.getInstance().onEventTriggered("2.0-click3", "【首页】圈子点击次数");
                MCircleDetailActivity.start(context, "1", circle.id);
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_circle_item;
        }
    }

    private class SeeMoreBinder implements com.ralmenix.smartcommunity.widget.brick.ItemBinder {

        @Override
        public boolean matches(int position, Object data) {
            return data == SeeMoreMarker.MARKER;
        }

        @Override
        public void bind(Context context, ItemHolder holder, int position, Object data) {
            holder.getRootView().setOnClickListener((v) -> SpecialJumpHelper.openAllCommunities(context));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_circle_item_seemore;
        }
    }

    private class CircleItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Ten dp is converted to pixels once per decoration instance, using the application
         * context.
         */
        private int spacing = UiUtils.dpToPx(MerchantApp.getInstance(), 10.0F);

        /**
         * Only the right edge is offset, so every cell, including the final see-more cell, is
         * followed by the gap.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 设置每个Item间的间隔
            outRect.right = spacing;
        }
    }
}
