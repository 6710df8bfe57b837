/*
 * Robolectric test that follows a recommended author from the author page and checks that the
 * server keeps the follow and the page then shows it. It confirms over the API that the author is
 * not yet followed, taps +关注 once the header exists, polls the server until isFollowed is true,
 * then polls the page until the button reads 已关注.
 */
package com.ralmenix.smartcommunity.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowAuthorTest extends Ui3TestSupport {

    @Test
    public void followingFromTheAuthorPageIsKeptOnTheServer() throws Exception {
        signIn("13955550301");
        // The first recommended author is used; it must start unfollowed so the tap is the only
        // change.
        String author = await(uums.getZakerRecommandAuthors()).list.get(0).id;
        assertFalse(await(uums.getZakerAuthorInfo(author)).isFollowed());

        MZakerAuthorDetailActivity_ page = Robolectric.buildActivity(MZakerAuthorDetailActivity_.class,
                new Intent().putExtra("id", author)).setup().get();
        // the follow button of the author header
        waitFor("the author header", () -> page.findViewById(R.id.zaker_author_action_follow) != null);
        TextView follow = (TextView) page.findViewById(R.id.zaker_author_action_follow);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        waitFor("the follow on the server", () -> {
            try {
                // A failed request counts as not yet followed, so waitFor keeps polling instead of
                // ending the test.
                return await(uums.getZakerAuthorInfo(author)).isFollowed();
            } catch (Exception e) {
                return false;
            }
        });
        // the page reloads the author and shows the new state
        waitFor("the followed header", () -> "已关注".equals(
                ((TextView) page.findViewById(R.id.zaker_author_action_follow)).getText().toString()));
    }
}
