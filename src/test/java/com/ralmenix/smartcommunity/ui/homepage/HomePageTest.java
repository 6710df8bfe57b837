package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment;
import com.ralmenix.smartcommunity.ui.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends OwnerTestSupport {


    @Test
    public void doorTabShowsTheCommunityItsDoorsAndTheNotice() throws Exception {
        ownerLogsIn("13944440001");
        MainActivity activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        activity.findViewById(R.id.ll_doorguard).performClick();

        DoorGuardFragment doors = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoorGuardFragment) {
                doors = (DoorGuardFragment) f;
            }
        }
        final DoorGuardFragment fragment = doors;
        assertTrue(LoginTest.waitFor(() -> fragment.getView() != null));
        TextView community = (TextView) fragment.getView().findViewById(R.id.tv_commodity_name);
        GridView grid = (GridView) fragment.getView().findViewById(R.id.dynamic_grid);
        TextView notice = (TextView) fragment.getView().findViewById(R.id.tv_notification);
        assertTrue(LoginTest.waitFor(() -> !TextUtils.isEmpty(community.getText())));
        assertEquals(LoginSession.currentAddress.getAreaName(), community.getText().toString());
        assertTrue(LoginTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        assertFalse(TextUtils.isEmpty(notice.getText()));
    }
}
