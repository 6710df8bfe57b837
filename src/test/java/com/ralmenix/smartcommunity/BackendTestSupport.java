package com.ralmenix.smartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.FileProvider;

import com.ralmenix.backend.BackendServer;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.ServerConfigManager;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import bolts.Task;

/**
 * Starts the backend replacement on 127.0.0.1 and points the app's server setting at it, the way
 * ServerSettingActivity does: the setting and UUMS's base URL, then the server configs (the
 * per-service addresses) cleared and downloaded again from this server.
 */
public abstract class BackendTestSupport {
    protected static BackendServer server;
    protected UUMS uums;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer().start(0);
    }

    /**
     * The server configs are a process-wide cache: leave none that names the stopped server.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
        ServerConfigDAO.getInstance(MerchantApp.getInstance()).clearAll();
    }

    @Before
    public void pointAtServer() throws Exception {
        MerchantApp app = MerchantApp.getInstance();
        PreferenceUtil.putString(app, "pref_server_address", "http://127.0.0.1");
        PreferenceUtil.putInt(app, "pref_server_port", server.port());
        uums = app.getUums();
        uums.setBaseURL("http://127.0.0.1", server.port());
        ServerConfigDAO.getInstance(app).clearAll();
        await(ServerConfigManager.getInstance(app).downloadConfigs());
        // The screens' object graph is process-wide and hands out the UUMS of the app it was built
        // for: build it again for this test's app.
        Field graph = BaseInjectActivity.class.getDeclaredField("objectGraph");
        graph.setAccessible(true);
        graph.set(null, null);
        // so are the file cache and the file provider's roots, which keep the storage of the app they were
        // built for
        ReflectionHelpers.setStaticField(FileCache.class, "instance", null);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    protected static <T> T await(Task<T> task) throws Exception {
        assertTrue("no reply in time", task.waitForCompletion(15, TimeUnit.SECONDS));
        if (task.isFaulted()) {
            throw task.getError();
        }
        return task.getResult();
    }

    /**
     * Opens an account on the server and logs in with it through UUMS.
     */
    protected LoginResponseJson login(String phone) throws Exception {
        server.store().addUser(phone, "pw" + phone);
        LoginResponseJson rsp = await(uums.userLogin(phone, "pw" + phone));
        assertEquals(0, rsp.getCodeInt());
        uums.setToken(rsp.getToken());
        return rsp;
    }

    /**
     * Logs in with a phone the property registered a room for (in the given area), binds it by SMS
     * code and returns its serial.
     */
    protected String ownerOfRoom(String phone, String areaSerial) throws Exception {
        server.store().addRoom(areaSerial, "8", "1", phone.substring(8), "业主", phone);
        login(phone);
        await(uums.getRandomCodeForBind(phone, "0", "", ""));
        assertEquals(0, await(uums.bindRoomsManual(phone, server.store().smsCode(phone))).getCodeInt());
        return await(uums.queryBindAddress()).getList().get(0).getList().get(0).getHouseholdSerial();
    }

    /**
     * Logs in with a token that has already expired: the next request must exchange it.
     */
    protected String loginExpired(String phone) throws Exception {
        long ttl = server.store().tokenTtlMillis;
        server.store().tokenTtlMillis = -1;
        try {
            return login(phone).getToken();
        } finally {
            server.store().tokenTtlMillis = ttl;
        }
    }
}
