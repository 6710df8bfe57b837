package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.service.ServiceController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    @Test
    public void doorTabShowsTheOwnersCommunityAndItsDoors() throws Exception {
        String phone = "13944440001";
        // The community's intercom platform knows the owner and the gate.
        platform = new TrPlatformPeer();
        platform.addUser(phone, "pw" + phone);
        platform.addDoor("8001", "东门", "A002", "金沙花园", "1");
        server.store().talkbackSystemUrl = platform.getUrl();
        ownerLogsIn(phone);
        DoorGuardFragment fragment = openDoorTab("金沙花园");
        MainActivity activity = (MainActivity) fragment.getActivity();
        Application app = RuntimeEnvironment.getApplication();
        TextView community = (TextView) fragment.getView().findViewById(R.id.tv_commodity_name);
        GridView grid = (GridView) fragment.getView().findViewById(R.id.dynamic_grid);
        assertTrue(LoginTest.waitFor(() -> !TextUtils.isEmpty(community.getText())));
        assertEquals("金沙花园", community.getText().toString());
        assertTrue(LoginTest.waitFor(() -> grid.getAdapter() != null && indexOf(grid.getAdapter(), "东门") >= 0));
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
