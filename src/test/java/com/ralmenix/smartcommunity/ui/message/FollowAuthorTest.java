package com.ralmenix.smartcommunity.ui.message;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FollowAuthorTest extends Ui3TestSupport {

    @Test
    public void followingFromTheAuthorPageIsKeptOnTheServer() throws Exception {
        signIn("13955550301");
        String author = await(uums.getZakerRecommandAuthors()).list.get(0).id;
        assertFalse(await(uums.getZakerAuthorInfo(author)).isFollowed());

        MZakerAuthorDetailActivity_ page = Robolectric.buildActivity(MZakerAuthorDetailActivity_.class,
                new Intent().putExtra("id", author)).setup().get();
        // what the follow button of the author header calls
        ReflectionHelpers.callInstanceMethod(MZakerAuthorDetailActivity.class, page, "followOrUnfollow",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        waitFor("the follow on the server", () -> {
            try {
                return await(uums.getZakerAuthorInfo(author)).isFollowed();
            } catch (Exception e) {
                return false;
            }
        });
    }
}
