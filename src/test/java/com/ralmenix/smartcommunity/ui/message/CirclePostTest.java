/*
 * Robolectric tests of the neighbour circles that drive circle screens against the test server and
 * read back what it stored. One test joins a circle, posts to it from the publish screen, likes
 * the post on the circle page and opens its comments. Another grows the community's circles past
 * one page, stops the server while the next page loads, and checks that a later tap on more loads
 * that page. The last checks that a destroyed topic page leaves no listener in UploadTaskManager.
 * Server lists edited in place are restored in finally blocks, so later tests see the original
 * data.
 */
package com.ralmenix.smartcommunity.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.util.task.UploadTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the circle header, topics and tabs above the posts fit on the screen
public class CirclePostTest extends Ui3TestSupport {

    /**
     * Fetches the first page of a circle's posts from the server; any failure counts as no posts,
     * so a waitFor polling it simply tries again instead of ending the test.
     */
    private List<MBlog> postsOn(String circleId) {
        try {
            return await(uums.getCircleBlogList(1, circleId, null, null)).list;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    @Test
    public void postsToTheCircleLikesThePostAndOpensItsComments() throws Exception {
        signIn("13955550201");
        // The first circle of the index list is used, and the toggle call for it must answer ok
        // before the circle screens are opened.
        String circleId = await(uums.getIndexCommunitys()).list.get(0).id;
        assertTrue(await(uums.toggleInOutMCircle(0, Collections.singletonList(circleId))).ok());

        // write the post on the publish screen of the circle
        Intent write = new Intent().putExtra("id", circleId).putExtra("title", "邻里圈");
        MBlogCreateActivity_ create = Robolectric.buildActivity(MBlogCreateActivity_.class, write).setup().get();
        ((EditText) create.findViewById(R.id.mblog_publish_vinput)).setText("周六早上一起晨跑");
        // The tap on iv_nearby_more sends the post, after which the test polls the server until
        // the circle holds it.
        create.findViewById(R.id.iv_nearby_more).performClick();
        waitFor("the post on the server", () -> !postsOn(circleId).isEmpty());
        MBlog post = postsOn(circleId).get(0);
        assertEquals("周六早上一起晨跑", post.topicContent);

        // like it on the circle page
        Intent open = new Intent().putExtra("id", circleId).putExtra("channel", "5");
        MCircleDetailActivity_ detail = Robolectric.buildActivity(MCircleDetailActivity_.class, open).setup().get();
        // The like counter exists only once a post row is inflated, so its presence marks the post
        // as loaded.
        waitFor("the post on the circle page", () -> detail.findViewById(R.id.item_action_zan_count) != null);
        // the page knows the user as a member: it offers writing, not joining
        assertEquals(View.VISIBLE, detail.writeView.getVisibility());
        assertEquals(View.GONE, detail.joinView.getVisibility());
        TextView like = (TextView) detail.findViewById(R.id.item_action_zan_count);
        // A new post starts at "0" likes, so after one tap the server's upNum must read "1";
        // postsOn fetches again on each poll.
        assertEquals("0", like.getText().toString());
        like.performClick();
        waitFor("the like on the server", () -> "1".equals(postsOn(circleId).get(0).upNum));

        // its comment count opens the comment page of this post
        detail.findViewById(R.id.item_action_comment_count).performClick();
        // The comment page is the next activity the circle page started, a WebActivity2_ whose url
        // names the post's topicId as commentList.html?id=<topicId>.
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity2_.class.getName(), comments.getComponent().getClassName());
        assertTrue(comments.getStringExtra("url").contains("commentList.html?id=" + post.topicId));
    }

    /** the list's last row: 查看更多 while more pages are to come */
    private static TextView more(ListView list) {
        // The footer row is built fresh by the adapter's getView at the last position with no
        // recycled view, so its text reflects the adapter's current state.
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void aPageOfAllCirclesThatFailedToLoadIsAskedForAgainByTheNextTapOnMore() throws Exception {
        signIn("13955550202");
        selectCommunity();
        // sixteen circles in the community: a page of ten, then one of six
        List<JsonObject> circles = ReflectionHelpers.getField(server.store(), "circles");
        int before = circles.size();
        // The port is kept so the server can be started again on the same address the app already
        // uses.
        int port = server.port();
        try {
            // Fifteen copies of the first circle join it for the sixteen, each given a distinct id
            // and the current area serial so they fall in the selected community.
            for (int i = 0; i < 15; i++) {
                JsonObject circle = circles.get(0).deepCopy();
                circle.addProperty("id", "CRUN" + i);
                circle.addProperty("areaSerial", LoginSession.currentAddress.getAreaSerial());
                circles.add(circle);
            }
            // the circle tab of 找邻居
            FragmentActivity find = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FindCircleFragment_ all = new FindCircleFragment_();
            // A bare FragmentActivity hosts the fragment; commitNow attaches it at once, so its
            // first load starts before the wait.
            find.getSupportFragmentManager().beginTransaction().add(android.R.id.content, all).commitNow();
            waitFor("the first page", () -> all.communities.size() == 10);

            // the server is out of reach while the list asks for the next page
            server.stop();
            // With the server stopped this tap's request must fail; the footer returning to 查看更多
            // shows the list will ask again.
            more(all.listView).performClick();
            waitFor("the list offering more again", () -> "查看更多".equals(more(all.listView).getText().toString()));
            server.start(port);
            more(all.listView).performClick();
            // The count reaches 16 only if the page that failed is the one asked for again: 10
            // plus the 6 of the second page.
            waitFor("the second page", () -> all.communities.size() == 16);
        } finally {
            // Removes just the added copies, from the old size to the end, even when the test
            // fails.
            circles.subList(before, circles.size()).clear();
        }
    }

    @Test
    public void aClosedTopicPageNoLongerFollowsTheCirclesPostUploads() throws Exception {
        signIn("13955550203");
        // The first topic in the server store supplies the topic id and its circle's id for the
        // intent.
        JsonObject shown = ReflectionHelpers.<List<JsonObject>>getField(server.store(), "topics").get(0);
        Intent open = new Intent().putExtra("id", shown.get("id").getAsString())
                .putExtra("circleId", shown.get("communityId").getAsString());
        ActivityController<MTopicDetailActivity_> topic = Robolectric.buildActivity(MTopicDetailActivity_.class, open).setup();
        // The listener is read before the page is destroyed, so the same object can be searched
        // for afterwards.
        Object listener = ReflectionHelpers.getField(topic.get(), "taskListener");
        topic.pause().stop().destroy();
        // the upload manager keeps no listener of the closed page, so it holds and updates it no more
        Map<String, List<?>> listeners = ReflectionHelpers.getStaticField(UploadTaskManager.class, "listeners");
        // Every list in the map is searched, whatever key the page registered under.
        for (List<?> list : listeners.values()) {
            assertFalse(list.contains(listener));
        }
    }
}
