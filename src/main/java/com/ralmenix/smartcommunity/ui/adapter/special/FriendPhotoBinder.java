/*
 * Binds the friend-photo row of a profile list. A FriendPhotoBean with photos gets a fresh
 * PhotoGridAdapter built from its list and type, wired to the listener given at construction;
 * otherwise the grid is hidden and the empty placeholder shown.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FriendPhotoBean;
import com.ralmenix.smartcommunity.ui.adapter.PhotoGridAdapter;
import com.ralmenix.smartcommunity.ui.widget.NoScrollGridView;

/**
 * Binds the friend photo row: a grid of the item's photos, or the empty placeholder when it has
 * none.
 */
public class FriendPhotoBinder implements ItemBinder {
    /**
     * Passed to every grid adapter this binder creates, so photo actions from all rows go to the
     * same listener.
     */
    private PhotoGridAdapter.OnPhotoActionListener photoClickListener;

    public FriendPhotoBinder(PhotoGridAdapter.OnPhotoActionListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    @Override
    public boolean matches(Object item) {
        // Exact class comparison; subclasses do not match and a null item throws
        // NullPointerException.
        return FriendPhotoBean.class == item.getClass();
    }

    @Override
    public void bind(Context context, int position, Object item, BinderViewHolder viewHolder) {
        FriendPhotoBean bean = (FriendPhotoBean) item;
        NoScrollGridView gridView = (NoScrollGridView) viewHolder.findView(R.id.gv_friend_info_img);
        View emptyView = viewHolder.findView(R.id.rl_friend_info_empty);
        // With a null or empty list the grid is hidden and the empty placeholder shown.
        if (bean.list == null || bean.list.isEmpty()) {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // A new adapter is built on every bind, so a recycled row never keeps the previous
            // bean's photos.
            PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(context, bean.list, bean.type);
            photoGridAdapter.setItemListener(photoClickListener);
            gridView.setAdapter(photoGridAdapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_other_friend_photo;
    }
}
