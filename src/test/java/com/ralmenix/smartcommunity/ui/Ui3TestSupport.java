package com.ralmenix.smartcommunity.ui;

import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.InitSDK;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.vdoor.VdoorManager;

import org.junit.After;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Screens of part 3 against the backend replacement: an account signed in the way MainService
 * keeps it (UUMS token and LoginSession.currentUser), and a wait that lets the main looper run
 * the replies the screens post to it.
 */
public abstract class Ui3TestSupport extends BackendTestSupport {

    /**
     * What a logout clears: the session and the member points cache (StartupController.logout).
     */
    @After
    public void signOut() {
        LoginSession.clear();
        MemberPointsManager.getInstance().reset();
        // InitSDK bound the door library to this test's app
        ReflectionHelpers.setStaticField(VdoorManager.class, "application", null);
    }

    /**
     * The server's own record of the account, to read what the screens changed there.
     */
    protected JsonObject signIn(String phone) throws Exception {
        signOut();
        // the user agreed to the user protocol before logging in: what SynopsisAgreeListener does
        MerchantApp app = MerchantApp.getInstance();
        PreferenceUtil.putBoolean(app, "AGREE_USER_PROTOCOL", true);
        InitSDK.init(app);
        JsonObject user = server.store().addUser(phone, "pw" + phone);
        LoginResponseJson rsp = await(uums.userLogin(phone, "pw" + phone));
        uums.setToken(rsp.getToken());
        LoginUser login = new LoginUser();
        login.setAccount(phone);
        login.setPhone(phone);
        login.setUserAccount(rsp.getUserAccount());
        LoginSession.currentUser = login;
        return user;
    }

    /**
     * The first community of the server's list chosen on SelectCommunityActivity, as
     * BindTalkbackController.selectCommunity applies it.
     */
    protected void selectCommunity() throws Exception {
        FindAreaInfosUnit.FindAreaInfosBean area = await(uums.findAreaInfos(null, null, null)).getAreas().get(0);
        com.ralmenix.smartcommunity.controller.VdoorManager.selectCommunity(area.getAreaName(), area.getOrganizationSeq(), area.getSerial(),
                area.getLifePageType(), area.getLifePageUrl());
    }

    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
    }
}
