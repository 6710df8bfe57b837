package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.DoorGuard.DoorGuardDAO;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.model.bean.MLifeServiceList;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment;
import com.ralmenix.smartcommunity.ui.login.LoginActivity;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.vdoor.service.VdoorService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * A phone the property registered a room for binds it by SMS code, then logs in on the login
 * screen.
 */
public abstract class OwnerTestSupport extends BackendTestSupport {

    protected void ownerLogsIn(String phone) throws Exception {
        server.store().addRoom("A002", "3", "2", phone.substring(8), "业主" + phone, phone);
        server.store().addUser(phone, "pw" + phone);
        uums.setToken(await(uums.userLogin(phone, "pw" + phone)).getToken());
        await(uums.getRandomCodeForBind(phone, "0", "", ""));
        String code = server.store().smsCode(phone);
        await(uums.checkRandomCode(phone, code));
        assertEquals(0, await(uums.bindRoomsManual(phone, code)).getCodeInt());
        LoginActivity login = LoginTest.login(phone, "pw" + phone);
        // The screen closes once the login and the room query are done.
        assertTrue(LoginTest.waitFor(login::isFinishing));
        assertTrue(LoginSession.isLoggedIn());
    }

    /** Row of the community or the door of that name in a list, or -1. */
    protected static int indexOf(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FindAreaInfosUnit.FindAreaInfosBean
                    && name.equals(((FindAreaInfosUnit.FindAreaInfosBean) item).getAreaName())
                    || item instanceof DoorGroupBean && name.equals(((DoorGroupBean) item).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The login picks the community of the owner's room and starts the door service; once the doors
     * are downloaded the owner opens the door tab.
     */
    protected DoorGuardFragment openDoorTab(String community) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(community, PreferenceUtil.getString(app, "SELECTED_COMMUNITY_NAME", ""));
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
        return fragment;
    }

    /**
     * After a first login the app asks a user with no room to pick the community.
     */
    protected void pickCommunity(String community) throws Exception {
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectCommunityActivity_.class.getName(), pick.getComponent().getClassName());
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity_.class, pick).setup().get();
        ListAdapter areas = select.listView.getAdapter();
        assertTrue(LoginTest.waitFor(() -> indexOf(areas, community) >= 0));
        int row = indexOf(areas, community);
        select.listView.performItemClick(areas.getView(row, null, select.listView), row, row);
    }

    /**
     * On the home page of the picked community the user taps the service of that name, which opens
     * the given screen.
     */
    protected <T extends Activity> T tapHomeService(String name, Class<T> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.index_pull_list);
        Callable<Integer> servicesRow = () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof MLifeServiceList) {
                    return i;
                }
            }
            return -1;
        };
        assertTrue(LoginTest.waitFor(() -> servicesRow.call() >= 0));
        // The services row, laid out as the list lays out its rows: full width, height unbounded.
        View row = list.getAdapter().getView(servicesRow.call(), null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        ViewGroup services = (ViewGroup) row.findViewById(R.id.item_life_service_rv);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home page opened on its own
        }
        for (int i = 0; i < services.getChildCount(); i++) {
            View service = services.getChildAt(i);
            if (name.equals(((TextView) service.findViewById(R.id.life_service_door_name)).getText().toString())) {
                service.performClick();
            }
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @After
    public void logout() {
        LoginTest.endSession();
        // The screens a test leaves open stay on the process-wide bus and would answer the next
        // test's events with this test's settings (its door platform): a new process has a new bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
