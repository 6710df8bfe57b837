package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.smartcommunity.uums.response.BindRoomsManualResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends BackendTestSupport {

    /**
     * A phone the property registered a room for binds it by SMS code, then logs in on the login
     * screen.
     */
    static void ownerLogsIn(String phone) throws Exception {
        server.store().addRoom("A002", "3", "2", phone.substring(8), "业主" + phone, phone);
        server.store().addUser(phone, "pw" + phone);
        BackendTestSupport support = new BackendTestSupport() { };
        support.pointAtServer();
        support.uums.setToken(await(support.uums.userLogin(phone, "pw" + phone)).getToken());
        await(support.uums.getRandomCodeForBind(phone, "0", "", ""));
        String code = server.store().smsCode(phone);
        await(support.uums.checkRandomCode(phone, code));
        BindRoomsManualResponse bound = await(support.uums.bindRoomsManual(phone, code));
        assertEquals(0, bound.getCodeInt());
        LoginTest.login(phone, "pw" + phone);
        assertTrue(LoginTest.waitFor(LoginSession::isLoggedIn));
    }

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
        assertEquals(LoginSession.currentBindAddress.getAreaName(), community.getText().toString());
        assertTrue(LoginTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        assertFalse(TextUtils.isEmpty(notice.getText()));
    }
}
