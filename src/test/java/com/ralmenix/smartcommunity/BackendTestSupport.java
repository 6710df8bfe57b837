package com.ralmenix.smartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmenix.backend.BackendServer;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.concurrent.TimeUnit;

import bolts.Task;

/**
 * Starts the backend replacement on 127.0.0.1 and points the app's server setting at it, the way
 * ServerSettingActivity does.
 */
public abstract class BackendTestSupport {
    protected static BackendServer server;
    protected UUMS uums;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer().start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        MerchantApp app = MerchantApp.getInstance();
        PreferenceUtil.putString(app, "pref_server_address", "http://127.0.0.1");
        PreferenceUtil.putInt(app, "pref_server_port", server.port());
        uums = app.getUums();
        uums.setBaseURL("http://127.0.0.1", server.port());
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
}
