package com.ralmenix.smartcommunity.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.util.ModelHolders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CirclePostTest extends Ui3TestSupport {

    @Test
    public void postsToTheCircleLikesThePostAndOpensItsComments() throws Exception {
        signIn("13955550201");
        String circleId = await(uums.getIndexCommunitys()).list.get(0).id;
        assertTrue(await(uums.toggleInOutMCircle(0, Collections.singletonList(circleId))).ok());

        // write the post on the publish screen of the circle
        Intent write = new Intent().putExtra("id", circleId).putExtra("title", "邻里圈");
        MBlogCreateActivity_ create = Robolectric.buildActivity(MBlogCreateActivity_.class, write).setup().get();
        ((EditText) create.findViewById(R.id.mblog_publish_vinput)).setText("周六早上一起晨跑");
        create.onPublishClick();
        final List<MBlog>[] posts = new List[1];
        waitFor("the post on the server", () -> {
            try {
                posts[0] = await(uums.getCircleBlogList(1, circleId, null, null)).list;
            } catch (Exception e) {
                return false;
            }
            return !posts[0].isEmpty();
        });
        MBlog post = posts[0].get(0);
        assertEquals("周六早上一起晨跑", post.topicContent);

        // like it from the circle page
        Intent open = new Intent().putExtra("id", circleId).putExtra("channel", "5");
        MCircleDetailActivity_ detail = Robolectric.buildActivity(MCircleDetailActivity_.class, open).setup().get();
        detail.onEventMainThread(new ModelHolders.ReloadBlogTabEvent());
        waitFor("the circle's posts", () -> detail.blogCache.tryFindBlog(post.topicId) != null
                || detail.circleDetailCache.tryFindBlog(post.topicId) != null);
        detail.blogId = post.topicId;
        detail.likeCurrentBlog();
        waitFor("the like on the server", () -> {
            try {
                return "1".equals(await(uums.getCircleBlogList(1, circleId, null, null)).list.get(0).upNum);
            } catch (Exception e) {
                return false;
            }
        });

        // its comment count opens the comment page of this post
        SpecialJumpHelper.openCommentList(detail, post.topicId, "4");
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity2_.class.getName(), comments.getComponent().getClassName());
        assertTrue(comments.getStringExtra("url").contains("commentList.html?id=" + post.topicId));
    }
}
