/*
 * Follows the social features of the uums client: circles joined and left, and posts that are
 * liked and that others may not delete. It also covers followed authors who fill the follow tab,
 * and neighbours who are recommended, hidden, searched for and found by position. Tests switch
 * users with login partway through, so each permission check runs as the user who logged in last.
 */
package com.ralmenix.smartcommunity.uums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MCircle;
import com.ralmenix.smartcommunity.uums.response.IndexCircleResp;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.ZakerArticlesResponse;
import com.ralmenix.smartcommunity.uums.response.ZakerAuthorListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UumsSocialTest extends BackendTestSupport {

    @Test
    public void joinCirclePostLikeAndDelete() throws Exception {
        login("13944440101");
        IndexCircleResp circles = await(uums.getIndexCommunitys());
        MCircle circle = circles.list.get(0);
        // The first circle starts with followFlag "1"; toggling it with 0 makes the next read show
        // "0".
        assertEquals("1", circle.followFlag);
        assertTrue(await(uums.toggleInOutMCircle(0, Collections.singletonList(circle.id))).ok());
        assertEquals("0", await(uums.getIndexCommunitys()).list.get(0).followFlag);

        // The post has text only: the second string is empty and the image list has no entries.
        assertTrue(await(uums.createNewMBlog(circle.id, "今晚广场有电影", "", new ArrayList<String>())).ok());
        MBlogListResp posts = await(uums.getCircleBlogList(1, circle.id, null, null));
        MBlog post = posts.list.get(0);
        assertEquals("今晚广场有电影", post.topicContent);
        // The author may both like and delete their own new post.
        assertTrue(post.isCanZan());
        assertTrue(post.isCanDelete());

        assertTrue(await(uums.zanBlog(post)).ok());
        MBlog liked = await(uums.getCircleBlogList(1, circle.id, null, null)).list.get(0);
        // After one like, the count reads "1" and the same user may not like the post again.
        assertEquals("1", liked.upNum);
        assertFalse(liked.isCanZan());

        login("13944440102");
        // Logged in as a different user, the delete is refused and the index list marks the post
        // as not deletable.
        assertFalse(await(uums.deleteBlog(post.topicId)).ok());
        assertFalse(await(uums.getIndexBlogList(1, null, null)).list.get(0).isCanDelete());
    }

    @Test
    public void followedAuthorsFillTheFollowTab() throws Exception {
        login("13944440103");
        ZakerAuthorListResponse authors = await(uums.getZakerRecommandAuthors());
        String author = authors.list.get(0).id;
        // The follow tab (channel "2", "2") is empty until an author is followed, and then holds
        // that author's two articles.
        assertTrue(await(uums.getZakerArticleByChannel(1, "2", "2")).list.isEmpty());
        assertTrue(await(uums.followOrNotAuthor(true, author)).ok());
        ZakerArticlesResponse followTab = await(uums.getZakerArticleByChannel(1, "2", "2"));
        assertEquals(2, followTab.list.size());
        assertTrue(await(uums.getZakerAuthorInfo(author)).isFollowed());
    }

    @Test
    public void neighboursAreRecommendedSearchedAndFoundNearby() throws Exception {
        // The account of this first user is kept so that the search by phone below can be matched
        // against it.
        String neighbour = login("13944440104").getUserAccount();
        ownerOfRoom("13944440105", "A001");
        // The owner of phone 13944440105 stores a position, which the nearby search below starts
        // from.
        assertEquals(1, await(uums.updateOrDeletePositionGPS("1", "120.1000", "30.2000")).getCodeInt());
        ownerOfRoom("13944440106", "A001");
        // With a second owner in A001, the recommendation lists one account; after it is hidden,
        // the list is empty.
        assertEquals(1, await(uums.getRecommendNewFriends("A001")).getList().size());
        assertTrue(await(uums.hideRecommendNewFriend(await(uums.getRecommendNewFriends("A001")).getList().get(0).getUserAccount())).ok());
        assertTrue(await(uums.getRecommendNewFriends("A001")).getList().isEmpty());

        assertEquals(neighbour, await(uums.searchNewFriends("13944440104")).getList().get(0).getUserAccount());
        // Searching 0.001 degrees east of the stored position finds the owner whose phone ends in
        // 0105, shown as "用户" plus those four digits.
        assertEquals("用户0105", await(uums.getNearbyPeople("", "120.1010", "30.2000")).getList().get(0).getNickName());
    }
}
