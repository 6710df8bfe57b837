/*
 * Drives the personal-center settings screens and checks each saved value on the test server or in
 * local preferences. The nickname is saved from both the save button and the title-bar done
 * button, and must also reach the 我的 tab. An overlong signature is refused without any request.
 * The do-not-disturb period goes to the app preferences and the door library's preferences. The
 * landline all-day quiet setting goes to the server, and a room's quiet-hours start is picked with
 * a wheel.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.vdoor.util.Constants;
import com.ralmenix.vdoor.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterSettingsTest extends Ui2TestSupport {

    @Test
    public void nicknameSavedOnTheScreenReachesTheServer() throws Exception {
        signIn("13944440001");
        ChangeNicknameActivity_ activity = Robolectric.buildActivity(ChangeNicknameActivity_.class).setup().get();
        activity.nicknameEdit.setText("小明");
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil("the new nickname on the server",
                () -> "小明".equals(await(uums.searchUserInfo()).getObj().getNickName()));

        // the 我的 tab shows it, also after a switch to another tab and back
        MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.rl_personal).performClick();
        // The tab's views exist only once the tab has been opened, so the nickname view can be
        // null at first.
        waitUntil("the nickname on the 我的 tab", () -> main.findViewById(R.id.nickName) != null
                && "小明".equals(((TextView) main.findViewById(R.id.nickName)).getText().toString()));
        main.findViewById(R.id.rl_enjoy_life).performClick();
        main.findViewById(R.id.rl_personal).performClick();
        // This is asserted at once after switching back, with no wait, so the tab must still show
        // the name without a new load.
        assertEquals("小明", ((TextView) main.findViewById(R.id.nickName)).getText().toString());
    }

    @Test
    public void nicknameSavedWithTheTitleBarDoneButtonReachesTheServer() throws Exception {
        signIn("13944440005");
        ChangeNicknameActivity_ activity = Robolectric.buildActivity(ChangeNicknameActivity_.class).setup().get();
        activity.nicknameEdit.setText("小红");
        activity.doneButton.performClick();
        waitUntil("the new nickname on the server",
                () -> "小红".equals(await(uums.searchUserInfo()).getObj().getNickName()));
    }

    @Test
    public void aSignatureOverTwentyCharactersIsRefused() throws Exception {
        signIn("13944440004");
        ChangeAutographActivity_ activity = Robolectric.buildActivity(ChangeAutographActivity_.class).setup().get();
        // This signature is well over the screen's 20-character limit.
        activity.signatureEdit.setText("今天天气很好，我们一起去公园散步吧，顺便买点水果回家");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("签名长度不能超过20个字符", ShadowToast.getTextOfLatestToast());
        // nothing was sent: the server keeps no signature and the screen stays open for a shorter one
        Thread.sleep(500);
        // The sleep and the idled main looper give any request that was wrongly sent time to land
        // before the checks below.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertTrue(TextUtils.isEmpty(await(uums.searchUserInfo()).getObj().getSignture()));
    }

    @Test
    public void doNotDisturbPeriodIsSwitchedOnAndKept() throws Exception {
        signIn("13944440002");
        NoDisturbingActivity_ activity = Robolectric.buildActivity(NoDisturbingActivity_.class).setup().get();
        // Checking the box alone saves the period; no save button is pressed.
        activity.timeSelectCheck.setChecked(true);
        waitUntil("the period saved", () -> "23:59".equals(
                PreferenceUtil.getString(activity, NoDisturbingActivity.STOP_TIME_KEY, "")));
        // With the box checked, the saved period runs from 00:00 to 23:59.
        assertEquals("00:00", PreferenceUtil.getString(activity, NoDisturbingActivity.START_TIME_KEY, ""));
        assertTrue(PreferenceUtil.getBoolean(activity, NoDisturbingActivity.SELECTED_TIME_CHECKED_KEY, false));
        // the door library that refuses calls in the period got its end as well
        waitUntil("the period's end at the door library", () -> Prefs.getLong(Constants.forbidenStopTimeKey, -1L) != -1L);
    }

    @Test
    public void landlineQuietAllDayIsKept() throws Exception {
        signIn("13944440041");
        // the screen reads the setting (code 0) before its switches take a tap
        NoDisturbPstnActivity_ activity = Robolectric.buildActivity(NoDisturbPstnActivity_.class).setup().get();
        // The switch stays disabled until the setting has been read, so a tap before that would be
        // lost.
        waitUntil("the setting read", activity.allDayCheck::isEnabled);
        activity.allDayCheck.setChecked(true);
        // All day is stored on the server as start time "0".
        waitUntil("all day on the server", () -> "0".equals(await(uums.queryPstnNotDisturb()).getStartTime()));
        // A fresh screen has to read the setting back from the server to show it checked.
        NoDisturbPstnActivity_ again = Robolectric.buildActivity(NoDisturbPstnActivity_.class).setup().get();
        waitUntil("all day shown again", again.allDayCheck::isChecked);
    }

    @Test
    public void aRoomsQuietHoursStartPickedOnTheScreenIsKeptAsItsStart() throws Exception {
        String serial = ownRoom("13944440003");
        LocalNotDisturbingActivity_ activity = Robolectric.buildActivity(LocalNotDisturbingActivity_.class).setup().get();
        waitUntil("the room listed", () -> activity.listView.getChildCount() == 1);
        // a room with no period yet gets the night when its switch goes on
        activity.listView.getChildAt(0).findViewById(R.id.swt_opt_timeselected).performClick();
        // The room's first period starts at 23:00; its end is checked below as 07:00.
        waitUntil("the night on the server", () -> "23:00".equals(await(uums.queryLocalNotDisturb()).getList().get(0).getStartTime()));
        activity.listView.getChildAt(0).findViewById(R.id.startTimeText).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(22);
        picker.findViewById(R.id.tv_finish).performClick();
        waitUntil("the new start on the server", () -> "22:00".equals(await(uums.queryLocalNotDisturb()).getList().get(0).getStartTime()));
        // Changing the start leaves the end as it was.
        assertEquals("07:00", await(uums.queryLocalNotDisturb()).getList().get(0).getEndTime());
    }
}
