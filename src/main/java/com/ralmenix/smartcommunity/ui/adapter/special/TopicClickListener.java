/*
 * Row click handler for a blog post: it opens the post detail through SpecialJumpHelper, using the
 * blog's topicId. The binder reference is kept but not read.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MBlog;

class TopicClickListener implements View.OnClickListener {
    final MBlogBinder binder;
    final Context context;
    final MBlog blog;

    TopicClickListener(MBlogBinder binder, Context context, MBlog blog) {

        this.binder = binder;
        this.context = context;
        this.blog = blog;
    }

    @Override
    public void onClick(View v) {
        SpecialJumpHelper.openInvitationDetail(context, blog.topicId);
    }
}
