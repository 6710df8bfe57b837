/*
 * Binds an MBlog post into a feed row held by MBlogViewHolder. From the blog's photo type, bind
 * picks one of three photo layouts: a single image from a lazily inflated stub, a grid backed by a
 * new SuperCoreAdapter with a photo binder and an empty-placeholder binder, or no photos. It then
 * fills avatar, names, time and counts. It also builds the content text with a clickable topic tag
 * through TopicSpan and wires clicks to the listener classes in this package. Like and delete taps
 * go to the MBlogActionListener given to the constructor, through share with an action code and
 * the row position.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.photo.DisplayPhotosActivity;

import java.util.ArrayList;
import java.util.List;

public class MBlogBinder implements HolderItemBinder {
    /**
     * Callback for row actions; it adds nothing to ShareDispatcher, whose share method receives
     * the like and delete taps.
     */
    public interface MBlogActionListener extends ShareDispatcher {
    }

    /**
     * May be null; every use is guarded, and a null listener makes like and delete taps do
     * nothing.
     */
    private MBlogActionListener listener;

    public MBlogBinder(MBlogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean matches(Object model) {
        // Exact class comparison, so subclasses of MBlog do not match.
        Class clazz = model.getClass();
        return clazz == MBlog.class;
    }

    @Override
    public void bind(Context context, int position, Object model, BinderViewHolder viewHolder) {
        // The cast relies on the adapter building holders for this binder through findHolder,
        // which returns an MBlogViewHolder.
        MBlogViewHolder blogHolder = (MBlogViewHolder) viewHolder;
        MBlog blog = (MBlog) model;
        //处理图片
        MBlog.PhotoType ptype = blog.getPhotoType();
        if (ptype == MBlog.PhotoType.SIMPLE) {
            blogHolder.showSimplePhoto();
            // A single photo opens full screen with just its own path. The listener is replaced on
            // every bind because the holder is reused for other blogs.
            blogHolder.simplePhotoView.setOnClickListener(view ->
                    DisplayPhotosActivity.startWithUrl(context, blog.topicPictureList.get(0).picturePath)
            );
            // The placeholder drawable is set first, so a reused view does not keep showing the
            // previous blog's image while the new one loads.
            blogHolder.simplePhotoView.setImageResource(R.drawable.pictures_no);
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(blogHolder.simplePhotoView, blog.topicPictureList.get(0).picturePath);
        } else if (ptype == MBlog.PhotoType.MULTI) {
            blogHolder.showMultiPhoto();
            // A new grid adapter is built on every bind, so no grid items carry over from the blog
            // this holder showed before.
            SuperCoreAdapter photoAdapter = new SuperCoreAdapter(context);
            photoAdapter.getBinders()
                    .register(new SimplePhotoBinder())
                    .register(new EmptyPhotoBinder());
            ((SimplePhotoBinder) photoAdapter.getBinders().getBinder(0)).setListener(new BlogPhotoPaths(this, blog));
            // When InputValidator.isNotEmpty rejects the picture list, no items are set and the
            // grid gets an adapter with nothing added.
            if (InputValidator.isNotEmpty(blog.topicPictureList)) {
                int count = blog.topicPictureList.size();
                // With exactly four pictures a placeholder goes after the second, giving five
                // items: p0, p1, empty, p2, p3. BlogPhotoClickListener undoes this shift when a photo
                // is tapped.
                if (count != 4) {
                    photoAdapter.setItems(blog.topicPictureList);
                } else {
                    // Capacity is count + 1 to hold the extra placeholder.
                    List<Object> list = new ArrayList<>(count + 1);
                    for (int i = 0; i < count; i++) {
                        list.add(blog.topicPictureList.get(i));
                        // Inserting right after index 1 puts the placeholder at grid position 2.
                        if (i == 1) {
                            list.add(EmptyPlaceholder.INSTANCE);
                        }
                    }
                    photoAdapter.setItems(list);
                }
            }
            blogHolder.multiPhotoGrid.setAdapter(photoAdapter);
        } else {
            blogHolder.hideAllPhotos();
        }
        //处理头像
        if (blog.isUserWoman()) {
            // Female and male avatars use different loaders, both fed the same userHeadPicUrl.
            ImageLoaderUtil.getInstance(context).loadFemalePhoto(blogHolder.avatarView, blog.userHeadPicUrl);
        } else {
            ImageLoaderUtil.getInstance(context).loadMalePhoto(blogHolder.avatarView, blog.userHeadPicUrl);
        }
        blogHolder.avatarView.setOnClickListener(new FriendInfoClickListener(this, context, blog));
        blogHolder.nameView.setText(blog.userNick);
        blogHolder.topicView.setText(blog.communityName);
        blogHolder.timeView.setText(blog.currentTimeType);
        //处理话题内容
        if (TextUtils.isEmpty(blog.themeSubjectId) && TextUtils.isEmpty(blog.topicContent)) {
            blogHolder.contentView.setVisibility(View.GONE);
        } else {
            blogHolder.contentView.setVisibility(View.VISIBLE);
            blogHolder.contentView.setText(buildTopicText(context, blog.themeSubjectId, blog.themeSubjectName, blog.communityId, blog.communityName, blog.topicContent));
            // LinkMovementMethod is what lets the TopicSpan inside the text receive taps.
            blogHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // A click on the content view opens the post detail by topic id, the same target as
            // the row click set below.
            blogHolder.contentView.setOnClickListener(view->{
                SpecialJumpHelper.openInvitationDetail(context, blog.topicId);
            });
        }
        blogHolder.itemView.setOnClickListener(new TopicClickListener(this, context, blog));

        //处理活动信息
        blogHolder.actionInfoView.setText(String.format("%s人看过", blog.readNum == null ? "0" : blog.readNum));
        blogHolder.commentCountView.setText(blog.plNum);
        blogHolder.commentCountView.setOnClickListener(view -> {
            //游客态跳去登录
            if (LoginSession.isGuestUser()) {
                Intent intent = new Intent(context, LoginActivity_.class);
                context.startActivity(intent);
                return;
            }
            SpecialJumpHelper.openCommentList(context, blog.topicId, "4");
        });
        blogHolder.zanCountView.setText(blog.upNum == null ? "0" : blog.upNum);
        blogHolder.zanCountView.setSelected(!blog.isCanZan());
        blogHolder.zanCountView.setOnClickListener(view -> {
            if (listener != null) {
                // Sends code 2 with the row position and topic id; the menu below sends code 1 to
                // the same listener.
                listener.share(2, position, blog.topicId, null);
            }
        });

        // Only deletable blogs get an active menu. INVISIBLE keeps the menu's layout space, and
        // clearing the listener stops a reused holder from acting on an earlier blog.
        if (blog.isCanDelete()) {
            blogHolder.menuView.setVisibility(View.VISIBLE);
            blogHolder.menuView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.share(1, position, blog.topicId, null);
                }
            });
        } else {
            blogHolder.menuView.setVisibility(View.INVISIBLE);
            blogHolder.menuView.setOnClickListener(null);
        }
    }

    /**
     * 构建带点击标签的文字
     */
    private CharSequence buildTopicText(Context context, String index, String subTitle, String communityId, String communityName, String topicContent) {
        //如果标签为空,直接显示原文
        if (TextUtils.isEmpty(subTitle)) {
            // With no tag name, the raw content is returned without spans, even if it is null.
            return topicContent;
        }
        //话题
        String key = String.format("#%s#", subTitle);
        // Null content becomes empty, so the result is just the tag.
        if (topicContent == null) {
            topicContent = "";
        }
        // Only the first occurrence of the tag in the text is made clickable.
        int pos = topicContent.indexOf(key);
        //要有前置标签
        if (pos < 0) {
            // Example: tag "News" and content "hi" give "#News#hi", with the tag starting at
            // position 0 and spanning 6 characters.
            topicContent = key + topicContent;
            pos = topicContent.indexOf(key);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(topicContent);
        //设置点击事件
        TopicSpan span = new TopicSpan(this, context, communityId, communityName, index);
        // The span is placed at offset pos for key.length() characters.
        builder.setSpan(span, pos, pos + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public BinderViewHolder findHolder(View view) {
        // Each holder looks up its views once here; bind then reuses them for every blog it shows.
        return new MBlogViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_mblog;
    }

    /**
     * Caches the row's views and inflates the photo stubs on demand; simplePhotoView and
     * multiPhotoGrid stay null until their stub is first inflated.
     */
    static class MBlogViewHolder extends BinderViewHolder {
        ImageView avatarView;
        EditText contentView;
        TextView nameView;
        TextView topicView;
        TextView timeView;
        ViewStub simplePhotoStub;
        ImageView simplePhotoView;
        ViewStub multiPhotoStub;
        GridView multiPhotoGrid;
        ViewStub commentPanelStub;
        TextView actionInfoView;
        ImageView shareButton;
        ImageView collectButton;
        TextView zanCountView;
        TextView commentCountView;
        ImageView menuView;

        public MBlogViewHolder(View view) {
            super(view);
            avatarView = findView(R.id.item_mblog_avator);
            contentView = findView(R.id.item_mblog_content);
            // The long-click copy handler is attached once per holder rather than on every bind.
            contentView.setOnLongClickListener(new CopyTextLongClickListener(this));
            nameView = findView(R.id.item_mblog_name);
            topicView = findView(R.id.item_mblog_topic);
            timeView = findView(R.id.item_mblog_time);
            simplePhotoStub = findView(R.id.item_mblog_stub_simple_photo);
            multiPhotoStub = findView(R.id.item_mblog_stub_multi_photo);
            commentPanelStub = findView(R.id.item_mblog_stub_comment_panel);
            actionInfoView = findView(R.id.item_action_info);
            shareButton = findView(R.id.item_action_share);
            // Share and collect buttons are hidden for every blog but still take up their space.
            shareButton.setVisibility(View.INVISIBLE);
            collectButton = findView(R.id.item_action_collect);
            collectButton.setVisibility(View.INVISIBLE);
            zanCountView = findView(R.id.item_action_zan_count);
            commentCountView = findView(R.id.item_action_comment_count);
            menuView = findView(R.id.item_mblog_menu);
        }

        public void showMultiPhoto() {
            //显示多图,隐藏单图
            if (simplePhotoView != null) {
                simplePhotoView.setVisibility(View.GONE);
            }
            if (multiPhotoGrid == null) {
                // A ViewStub can be inflated only once, so the inflated grid is kept in the field
                // and reused on later binds.
                multiPhotoGrid = (GridView) multiPhotoStub.inflate();
            }
            multiPhotoGrid.setVisibility(View.VISIBLE);
        }

        public void hideAllPhotos() {
            //隐藏多图和单图
            if (multiPhotoGrid != null) {
                multiPhotoGrid.setVisibility(View.GONE);
            }
            if (simplePhotoView != null) {
                simplePhotoView.setVisibility(View.GONE);
            }
        }

        public void showSimplePhoto() {
            //显示单图,隐藏多图
            if (multiPhotoGrid != null) {
                multiPhotoGrid.setVisibility(View.GONE);
            }
            if (simplePhotoView == null) {
                simplePhotoView = (ImageView) simplePhotoStub.inflate();
            }
            simplePhotoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single marker object; EmptyPhotoBinder recognises it by identity, not by class.
     */
    private static class EmptyPlaceholder {
        private final static EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
    }

    private class EmptyPhotoBinder implements ItemBinder {
        @Override
        public boolean matches(Object model) {
            return model == EmptyPlaceholder.INSTANCE;
        }

        /**
         * Nothing to fill in; the placeholder layout is shown as it is.
         */
        @Override
        public void bind(Context context, int position, Object model, BinderViewHolder viewHolder) {

        }

        @Override
        public int getLayoutId() {
            return R.layout.stub_mblog_photo_multi_empty;
        }
    }

    /**
     * Grid cell binder for MBlog.Photo items. Its constructor is private, so only MBlogBinder
     * creates it.
     */
    class SimplePhotoBinder extends PhotoBinder {
        private SimplePhotoBinder() {
        }

        @Override
        public boolean matches(Object model) {
            Class clazz = model.getClass();
            return MBlog.Photo.class == clazz;
        }

        @Override
        protected String getPhotoUrl(Object model) {
            return ((MBlog.Photo) model).picturePath;
        }

        @Override
        public void bind(Context context, int position, Object model, BinderViewHolder viewHolder) {
            ImageView imageView = viewHolder.findView(R.id.show_image_view_binder);

            // The position passed on is the grid position, which BlogPhotoClickListener maps back
            // to a photo index.
            imageView.setOnClickListener(new BlogPhotoClickListener(this, context, model, position));
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(imageView, getPhotoUrl(model));
        }

        @Override
        public int getLayoutId() {
            return R.layout.stub_mblog_photo_simple;
        }
    }
}
