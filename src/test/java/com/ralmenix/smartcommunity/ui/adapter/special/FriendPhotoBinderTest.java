/*
 * Binds an empty photo list through FriendPhotoBinder under Robolectric and checks that the photo
 * grid is hidden and the empty placeholder is shown.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FriendPhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FriendPhotoBinderTest {

    @Test
    public void aFriendWithNoPhotosGetsTheEmptyPlaceholderInsteadOfTheGrid() {
        Application app = RuntimeEnvironment.getApplication();
        FriendPhotoBinder binder = new FriendPhotoBinder(null);
        // The row is inflated from the binder's own getLayoutId, so the grid and placeholder ids
        // looked up below exist in it.
        BinderViewHolder row = new BinderViewHolder(LayoutInflater.from(app).inflate(binder.getLayoutId(), null));
        FriendPhotoBean photos = new FriendPhotoBean();
        photos.list = new ArrayList<>();
        // The photo bean holds an empty list rather than null, which is the case that switches the
        // row to the placeholder.
        binder.bind(app, 2, photos, row);
        assertEquals(View.GONE, row.findView(R.id.gv_friend_info_img).getVisibility());
        assertEquals(View.VISIBLE, row.findView(R.id.rl_friend_info_empty).getVisibility());
    }
}
