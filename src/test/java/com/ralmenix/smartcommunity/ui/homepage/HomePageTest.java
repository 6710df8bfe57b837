/*
 * Logs an owner in against an intercom platform peer that knows the owner and one gate of the
 * community, then opens the door tab. One test checks the community name and the gate. It also
 * checks that agreeing to keep the door phone asks for WRITE_CONTACTS and writes the number once
 * that is granted. The other switches to sound-wave opening, closes its guide and checks that the
 * open button plays audio once the month's key is cached. After each test the door service, the
 * door library registration and the peer are shut down.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.VoiceWaveController;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.service.ServiceController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import doorpeer.TrPlatformPeer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends OwnerTestSupport {
    /**
     * Created in ownerOfTheGateOpensTheDoorTab, which each test here calls before stopDoorService
     * stops it.
     */
    private TrPlatformPeer platform;

    @After
    public void stopDoorService() {
        ServiceController.getInstance().endUp(RuntimeEnvironment.getApplication());
        VdoorManager.unregister();
        platform.stop();
    }

    /** The community's intercom platform knows the owner and the gate; the owner logs in and opens the door tab. */
    private DoorGuardFragment ownerOfTheGateOpensTheDoorTab(String phone) throws Exception {
        platform = new TrPlatformPeer();
        platform.addUser(phone, "pw" + phone);
        platform.addDoor("8001", "东门", "A002", "金沙花园", "1");
        // Pointing the server's talkbackSystemUrl at the peer makes the app fetch its door data
        // from this platform.
        server.store().talkbackSystemUrl = platform.getUrl();
        ownerLogsIn(phone);
        // The tab is opened on the same community the gate was added to.
        return openDoorTab("金沙花园");
    }

    @Test
    public void doorTabShowsTheOwnersCommunityAndItsDoors() throws Exception {
        DoorGuardFragment fragment = ownerOfTheGateOpensTheDoorTab("13944440001");
        MainActivity activity = (MainActivity) fragment.getActivity();
        Application app = RuntimeEnvironment.getApplication();
        TextView community = (TextView) fragment.getView().findViewById(R.id.tv_commodity_name);
        GridView grid = (GridView) fragment.getView().findViewById(R.id.dynamic_grid);
        // LoginTest.waitFor returns a boolean rather than failing on its own, so each wait is
        // wrapped in assertTrue.
        assertTrue(LoginTest.waitFor(() -> !TextUtils.isEmpty(community.getText())));
        assertEquals("金沙花园", community.getText().toString());
        assertTrue(LoginTest.waitFor(() -> grid.getAdapter() != null && indexOf(grid.getAdapter(), "东门") >= 0));
        // The door tab offers to keep the door phone in the contacts: agreeing asks for the contacts
        // permission, and once it is granted the number is written.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        // The permission is granted on the shadow first, and then the result is delivered by hand
        // with request code 1, because Robolectric shows no system prompt.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The write is checked through the inserts recorded by the shadow content resolver, by
        // matching the door phone in a phone data row.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream().anyMatch(s ->
                "020-55500001".equals(s.getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER))));
    }

    @Test
    public void switchToSoundWaveShowsItsGuideThenTheButtonPlaysTheDoorCode() throws Exception {
        DoorGuardFragment fragment = ownerOfTheGateOpensTheDoorTab("13944440009");
        Application app = RuntimeEnvironment.getApplication();
        GridView grid = (GridView) fragment.getView().findViewById(R.id.dynamic_grid);
        assertTrue(LoginTest.waitFor(() -> grid.getAdapter() != null && indexOf(grid.getAdapter(), "东门") >= 0));
        // 金沙花园 lets the app open its doors (appOpenType 2): the owner switches to the sound wave,
        // whose guide shows once and closes on 我知道了.
        TextView switchText = (TextView) fragment.getView().findViewById(R.id.switchText);
        assertEquals("声波开门", switchText.getText().toString());
        switchText.performClick();
        // One click swaps the label to the other mode's name, which shows that the tab now opens
        // by sound wave.
        assertEquals("联网开门", switchText.getText().toString());
        // The one-element array lets the lambda keep the intent it polled, because a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(LoginTest.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && new ComponentName(app, OpenDoorGuideActivity.class).equals(started[0].getComponent())));
        OpenDoorGuideActivity guide = Robolectric.buildActivity(OpenDoorGuideActivity.class, started[0]).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        // The guide's last child view is taken as its close button, and clicking it finishes the
        // guide.
        page.getChildAt(page.getChildCount() - 1).performClick();
        assertTrue(guide.isFinishing());

        // 声波一键开门 shows its dialog and plays the owner's door code with this month's key.
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> played.add(data);
        ShadowAudioTrack.addAudioDataListener(listener);
        // The click is held back until the key is cached, so the door code that plays is built
        // with it.
        assertTrue(LoginTest.waitFor(() -> VoiceWaveController.hasCachedKey(app)));
        fragment.getView().findViewById(R.id.gif_opendoor).performClick();
        assertEquals("正在发送开门声波…", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(LoginTest.waitFor(() -> !played.isEmpty()));
        // The listener is registered statically on ShadowAudioTrack, so it is removed to keep it
        // out of later tests.
        ShadowAudioTrack.removeAudioDataListener(listener);
    }
}
