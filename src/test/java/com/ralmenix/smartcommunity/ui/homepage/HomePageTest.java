package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.DoorGuard.DoorGuardDAO;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.service.ServiceController;
import com.ralmenix.vdoor.service.VdoorService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import doorpeer.TrPlatformPeer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends OwnerTestSupport {
    private TrPlatformPeer platform;

    @After
    public void stopDoorService() {
        ServiceController.getInstance().endUp(RuntimeEnvironment.getApplication());
        VdoorManager.unregister();
        platform.stop();
    }

    private static int indexOf(ListAdapter areas, String name) {
        for (int i = 0; i < areas.getCount(); i++) {
            if (areas.getItem(i) instanceof FindAreaInfosUnit.FindAreaInfosBean
                    && name.equals(((FindAreaInfosUnit.FindAreaInfosBean) areas.getItem(i)).getAreaName())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean showsDoor(ListAdapter doors, String name) {
        for (int i = 0; i < doors.getCount(); i++) {
            if (doors.getItem(i) instanceof DoorGroupBean && name.equals(((DoorGroupBean) doors.getItem(i)).getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void doorTabShowsTheOwnersCommunityAndItsDoors() throws Exception {
        String phone = "13944440001";
        // The community's intercom platform knows the owner and the gate.
        platform = new TrPlatformPeer();
        platform.addUser(phone, "pw" + phone);
        platform.addDoor("8001", "东门", "A002", "金沙花园", "1");
        server.store().talkbackSystemUrl = platform.getUrl();
        ownerLogsIn(phone);
        // A first login asks the owner to pick the community.
        Application app = RuntimeEnvironment.getApplication();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectCommunityActivity_.class.getName(), pick.getComponent().getClassName());
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity_.class, pick).setup().get();
        ListAdapter areas = select.listView.getAdapter();
        assertTrue(LoginTest.waitFor(() -> indexOf(areas, "金沙花园") >= 0));
        int row = indexOf(areas, "金沙花园");
        select.listView.performItemClick(areas.getView(row, null, select.listView), row, row);
        // Logged in with a room, the app starts its door service.
        LoginTest.runService(VdoorService.class);
        assertTrue(LoginTest.waitFor(() -> DoorGuardDAO.getInstance(app).queryDoorGroups(app).size() > 0));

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
        assertTrue(LoginTest.waitFor(() -> !TextUtils.isEmpty(community.getText())));
        assertEquals("金沙花园", community.getText().toString());
        assertTrue(LoginTest.waitFor(() -> grid.getAdapter() != null && showsDoor(grid.getAdapter(), "东门")));
        // The door tab offers to keep the door phone in the contacts: agreeing asks for the contacts
        // permission, and once it is granted the number is written.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream().anyMatch(s ->
                "020-55500001".equals(s.getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER))));
    }
}
