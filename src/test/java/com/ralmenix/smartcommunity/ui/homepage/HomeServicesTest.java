/*
 * Drives the home page and the My tab on Robolectric against the test backend. Each test logs a
 * phone in, puts records into server.store(), opens a service and checks what its screen lists.
 * ownerLogsIn binds a room by SMS code first, while newUserLogsIn adds only the user.
 * tapHomeService taps a service in the home list by its label and builds the screen from the
 * intent that tap started. LoginSession.myRooms is filled by the login, so it is read only after
 * ownerLogsIn.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.model.bean.FillUiData;
import com.ralmenix.smartcommunity.model.bean.MIndexCircle;
import com.ralmenix.smartcommunity.ui.UrgentLog.UrgentLogActivity;
import com.ralmenix.smartcommunity.ui.homepage.property.PropertyActivity_;
import com.ralmenix.smartcommunity.ui.homepage.visitor.VisitorRecordsActivity_;
import com.ralmenix.smartcommunity.ui.intelligentdevice.IntelligentDeviceActivity;
import com.ralmenix.smartcommunity.ui.login.LoginActivity;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbingActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.util.ModelHolders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The community's services on the home page, each opening its screen for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest extends OwnerTestSupport {

    @Test
    public void visitorRecordsListWhoOpenedTheDoor() throws Exception {
        ownerLogsIn("13944440021");
        // Index 0 is the one room ownerLogsIn bound, so the record belongs to this owner's
        // household.
        server.store().addOpenRecord(LoginSession.myRooms.get(0).getHouseholdSerial(), "小王", "13944449998", "东门");
        Activity records = tapHomeService("访客记录", VisitorRecordsActivity_.class);
        ListView list = (ListView) records.findViewById(R.id.lv);
        // waitFor idles the main looper and polls up to 200 times, 50 ms apart; a count of 1 is
        // the single record added above.
        assertTrue(LoginTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
    }

    @Test
    public void propertyHomeShowsTheOwnersRoom() throws Exception {
        ownerLogsIn("13944440022");
        Activity property = tapHomeService("物业服务", PropertyActivity_.class);
        assertEquals("金沙花园", ((TextView) property.findViewById(R.id.tv_cell_name)).getText().toString());
        // The room ownerLogsIn added is building 3, unit 2, room phone.substring(8): for
        // 13944440022 that is 022.
        assertEquals("3栋2单元022室", ((TextView) property.findViewById(R.id.tv_property_address)).getText().toString());
    }

    @Test
    public void alarmLogShowsWhenTheAlarmWasRaised() throws Exception {
        ownerLogsIn("13944440023");
        server.store().addAlarm(LoginSession.myRooms.get(0).getHouseholdSerial(), "烟感", "检测到烟雾");
        Activity log = tapHomeService("告警日志", UrgentLogActivity.class);
        ListView list = (ListView) log.findViewById(R.id.pullListView);
        // The pull list's adapter is a HeaderViewListAdapter; its wrapped adapter holds only the
        // data rows, so the count below leaves the header views out.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(LoginTest.waitFor(() -> rows.getCount() == 1));
        TextView time = (TextView) rows.getView(0, null, list).findViewById(R.id.tv_create_time);
        // The alarm was added moments ago, so its creation time begins with today's date in
        // yyyy-MM-dd form.
        assertTrue(time.getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void thePersonalServicesOfTheMyTabOpenTheirScreens() throws Exception {
        ownerLogsIn("13944440025");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.rl_personal).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gv_personal_service);
        assertTrue(LoginTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        assertEquals("个人信息", ((EnjoyLifeNavigationChildModel) grid.getAdapter().getItem(0)).getName());
        assertEquals("勿扰设置", ((EnjoyLifeNavigationChildModel) grid.getAdapter().getItem(1)).getName());
        // Drains every activity the tabs started while they were set up, so the next started
        // activity read below is the one the tap opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the tabs opened on their own
        }
        // Position 1 is the 勿扰设置 service checked above; the click goes to the item_layout inside
        // its row view.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_layout).performClick();
        assertEquals(NoDisturbingActivity_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDefaultCommunityOffersItsServicesToANewUser() throws Exception {
        // A new user has no room, so the login leads to the community picker that pickCommunity
        // expects; tapHomeService then asserts the service opens IntelligentDeviceActivity.
        newUserLogsIn("13944440024");
        pickCommunity("翠苑小区");
        tapHomeService("智能设备", IntelligentDeviceActivity.class);
    }

    @Test
    public void aNewUserWithoutLocationTapsBesideThePermissionButtonAndStillPicksTheCommunity() throws Exception {
        newUserLogsIn("13944440026");
        // The screen the login started is taken to be the community picker and is built from that
        // intent.
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = select.listView;
        assertTrue(LoginTest.waitFor(() -> indexOf(list.getAdapter(), "翠苑小区") >= 0));
        // Without the location permission the list ends in the row that offers it.
        int footer = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, footer);
        // Looked up after the footer tap, so the index matches the list as that tap left it.
        int row = indexOf(list.getAdapter(), "翠苑小区");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(MainActivity_.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circlesFoundWhenTheLoginSucceedsTakeThePlaceOfTheNoCirclesRow() throws Exception {
        ownerLogsIn("13944440027");
        // Reads the backend store's private circles list by reflection; clearing it makes the home
        // page load with no circles, and the copy keeps them for restoring.
        List<JsonObject> circles = ReflectionHelpers.getField(server.store(), "circles");
        List<JsonObject> kept = new ArrayList<>(circles);
        circles.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.index_pull_list);
        // FillUiData.EMPTY is matched by identity: the list shows that row while it has no
        // circles.
        assertTrue(LoginTest.waitFor(() -> rowOf(list, FillUiData.EMPTY) >= 0));

        // the community's circles are back when the login in the background succeeds
        circles.addAll(kept);
        // The event stands for a background login that succeeded; the home list must reload and
        // swap the empty row for a circle row.
        EventBus.getDefault().post(new ModelHolders.LoginSuccessEvent());
        assertTrue(LoginTest.waitFor(() -> rowOf(list, MIndexCircle.class) >= 0 && rowOf(list, FillUiData.EMPTY) < 0));
    }

    /** Row of the list holding that item, or an item of that class, or -1. */
    private static int rowOf(ListView list, Object item) {
        // A row matches if it is the very object given or, when a Class is given, if its class is
        // exactly that class, so a subclass does not match and null rows fail the class test; the
        // first match is returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row == item || row != null && row.getClass() == item) {
                return i;
            }
        }
        return -1;
    }

    private static void newUserLogsIn(String phone) throws Exception {
        // A new user gets only an account, with password pw plus the phone, and no room, unlike
        // ownerLogsIn.
        server.store().addUser(phone, "pw" + phone);
        LoginActivity login = LoginTest.login(phone, "pw" + phone);
        assertTrue(LoginTest.waitFor(login::isFinishing));
    }
}
