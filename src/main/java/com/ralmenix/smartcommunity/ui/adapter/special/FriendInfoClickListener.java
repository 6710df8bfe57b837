/*
 * Click handler for a blog's avatar: it opens FriendPerInfoActivity for the blog's topicAccount.
 * The stored binder reference is not read in onClick.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity;

class FriendInfoClickListener implements View.OnClickListener {
    final MBlogBinder binder;
    final Context context;
    final MBlog blog;

    FriendInfoClickListener(MBlogBinder binder, Context context, MBlog blog) {

        this.binder = binder;
        this.context = context;
        this.blog = blog;
    }

    @Override
    public void onClick(View v) {
        FriendPerInfoActivity.start(context, blog.topicAccount);
    }
}
