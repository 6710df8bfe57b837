/*
 * Binds an MZakerAuthors item as a horizontal strip. A nested QUIRecyclerAdapter, created once per
 * binder, shows each author through AuthorItemDelegate and ends with a MORE entry through
 * MoreItemDelegate. Each author's follow button asks the FollowListener. Only a successful result
 * changes followStatus and redraws the button. The button's tag records which author it currently
 * shows, so a late result does not repaint a button that has since been rebound to another author.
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
import com.ralmenix.smartcommunity.model.bean.FillUiData;
import com.ralmenix.smartcommunity.model.bean.MZakerAuthor;
import com.ralmenix.smartcommunity.model.bean.MZakerAuthors;
import com.ralmenix.smartcommunity.ui.message.MZakerAuthorDetailActivity;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import com.ralmenix.smartcommunity.widget.brick.ItemHolder;
import com.ralmenix.smartcommunity.widget.brick.QUIRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import com.ralmenix.smartcommunity.util.UiUtils;

public class ZakerAuthorsItemBinder implements ItemBinder {
    /**
     * One adapter is shared by every bind of this binder instance, and each bind replaces its
     * whole data set.
     */
    private QUIRecyclerAdapter adapter;

    private FollowListener followListener;

    public ZakerAuthorsItemBinder(FollowListener followListener) {
        this.followListener = followListener;
    }


    @Override
    public boolean matches(Object data) {
        return data.getClass() == MZakerAuthors.class;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        RecyclerView rv = (RecyclerView) holder.findView(R.id.item_zaker_index_author_hlv);
        // The adapter is created on the first bind; layout manager, decoration and adapter are set
        // once per RecyclerView. Later binds just replace the adapter's data.
        if (adapter == null) {
            adapter = new QUIRecyclerAdapter(context);
            adapter.getBinderRegistry()
                    .register(new AuthorItemDelegate())
                    .register(new MoreItemDelegate());
        }
        if (rv.getAdapter() != adapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv.setLayoutManager(layoutManager);
            AuthorItemDecoration decoration = new AuthorItemDecoration();
            rv.addItemDecoration(decoration);
            rv.setAdapter(adapter);
        }
        MZakerAuthors authors = (MZakerAuthors) data;
        // Capacity is the author count plus one for MORE. A null authors list still yields a
        // one-item list holding only MORE.
        List<Object> list = new ArrayList<>((authors.authors != null ? authors.authors.size() : 0) + 1);
        if (authors.authors != null) {
            list.addAll(authors.authors);
        }
        list.add(FillUiData.MORE);
        adapter.getDataStore().replaceAll(list);
    }

    /**
     * The tag is written first so requestFollow can later check that this button still shows this
     * author. A followed author gets the selected state and a click that unfollows. Otherwise the
     * click follows.
     */
    private void renderFollowButton(TextView btn, MZakerAuthor author) {
        btn.setTag(R.id.zaker_author_action_follow_state, author);
        if (author.isFollowed()) {
            btn.setSelected(true);
            btn.setText("已关注");
            btn.setOnClickListener(v -> requestFollow(false, btn, author));
        } else {
            btn.setSelected(false);
            btn.setText("+关注");
            btn.setOnClickListener(v -> requestFollow(true, btn, author));
        }
    }

    /**
     * followed is the wanted state, so true asks to follow. Without a listener the tap does
     * nothing. A false result leaves both the status and the button unchanged.
     */
    private void requestFollow(boolean followed, TextView btn, MZakerAuthor author) {
        if (followListener != null) {
            followListener.onFollowRequested(followed, author, result -> {
                if (result) {
                    author.followStatus = followed ? 1 : 0;
                    // This is an identity check against the tag. If the recycled button now shows
                    // another author, only the model is updated.
                    if (btn.getTag(R.id.zaker_author_action_follow_state) == author) {
                        renderFollowButton(btn, author);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zaker_index_authors;
    }

    public interface FollowListener {
        void onFollowRequested(boolean follow, MZakerAuthor author, ZakerAuthorsItemBinder.FollowResultCallback callback);
    }

    public interface FollowResultCallback {
        void onResult(boolean success);

    }

    /**
     * With decorationPadding p, the first item gets p on the left and the last gets p on the
     * right. Every inner edge gets p/2, so neighbours sit p apart. For p = 30 px this gives 30 |
     * item | 15+15 | item | 30.
     */
    private class AuthorItemDecoration extends RecyclerView.ItemDecoration {

        private int decorationPadding = UiUtils.dpToPx(MerchantApp.getInstance(), 10);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            if (position == 0) {
                outRect.left = decorationPadding;
            } else {
                outRect.left = decorationPadding / 2;
            }
            // A list holding only MORE is both first and last, so that item gets p on both sides.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = decorationPadding;
            } else {
                outRect.right = decorationPadding / 2;
            }

        }
    }

    public class MoreItemDelegate implements com.ralmenix.smartcommunity.widget.brick.ItemBinder {

        @Override
        public boolean matches(int position, Object data) {
            // This is an identity comparison, so only the shared MORE object matches.
            return data == FillUiData.MORE;
        }

        @Override
        public void bind(Context context, ItemHolder holder, int position, Object data) {
            holder.getRootView().setOnClickListener(v -> SpecialJumpHelper.openAllAuthors(context));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_zaker_index_author_more;
        }
    }


    public class AuthorItemDelegate implements com.ralmenix.smartcommunity.widget.brick.ItemBinder {

        @Override
        public boolean matches(int position, Object data) {
            // This is an exact class check, so subclasses of MZakerAuthor are not matched.
            return data.getClass() == MZakerAuthor.class;
        }

        @Override
        public void bind(Context context, ItemHolder holder, int position, Object data) {
            View root = holder.getRootView();
            ImageView avatar = (ImageView) holder.findView(R.id.zaker_author_avator);
            TextView name = (TextView) holder.findView(R.id.zaker_author_name);
            TextView title = (TextView) holder.findView(R.id.zaker_author_desc);
            TextView followBtn = (TextView) holder.findView(R.id.zaker_author_action_follow_state);
            MZakerAuthor author = (MZakerAuthor) data;
            ImageLoaderUtil.getInstance(context)
                    .loadMalePhoto(avatar, author.picturePath);
            name.setText(author.name);
            title.setText(author.content);
            // Each bind rewrites the button's tag and listener, which keeps a recycled button tied
            // to the author now shown.
            renderFollowButton(followBtn, author);
            root.setOnClickListener(v -> {
                MZakerAuthorDetailActivity.start(context, author.id);
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_zaker_index_author;
        }
    }


}
