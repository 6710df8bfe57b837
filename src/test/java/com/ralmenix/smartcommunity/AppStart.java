/*
 * Walks a new user through the app's start under Robolectric against the local backend from
 * BackendTestSupport. The launcher is opened and its refusal printed. The user then goes through
 * the login screen, registration with an SMS code, password setting, the main service and
 * community selection, and finally reaches the home page. Each screen reached is drawn with native
 * graphics and saved as a numbered PNG under target/start/, and its path is printed. The session
 * is ended after the test.
 */
package com.ralmenix.smartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.login.LoginActivity;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.smartcommunity.ui.login.PassSettingActivity;
import com.ralmenix.smartcommunity.ui.login.RegisterAndResetPasswordTest;
import com.ralmenix.smartcommunity.ui.login.RegisterUserActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, the host's part: the backend replacement on 127.0.0.1 (BackendTestSupport), MerchantApp as the
 * manifest gives it and its launcher, whose signature check (gametest-jni's stand-in) refuses; behind it a new
 * user begins at the login screen, registers, is logged in and reaches the home page. Each screen reached
 * is saved as a PNG under target/start/. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BackendTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts the saved screens so that file names carry their order, starting at 1.
     */
    private int shots;

    private void save(Activity screen) throws Exception {
        // Pending main-looper work runs first, so the drawn screen reflects it.
        ShadowLooper.idleMainLooper();
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and a view that was never laid out
        // would have zero width, which makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/start/" + (++shots) + "-" + screen.getClass().getSimpleName() + ".png");
        // mkdirs creates target/start on the first save.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[start] " + screen.getClass().getSimpleName() + ": " + out.getAbsolutePath());
    }

    /**
     * Returns the first row whose item is an area bean with a non-empty serial, or -1 while none
     * is loaded, so a wait can poll it.
     */
    private static int communityRow(ListView areas) {
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            Object item = areas.getAdapter().getItem(i);
            if (item instanceof FindAreaInfosUnit.FindAreaInfosBean
                    && !TextUtils.isEmpty(((FindAreaInfosUnit.FindAreaInfosBean) item).getSerial())) {
                return i;
            }
        }
        return -1;
    }

    @After
    public void logout() {
        LoginTest.endSession();
    }

    @Test
    public void start() throws Exception {
        System.out.println("[start] " + app.getClass().getName() + " started; backend on 127.0.0.1:" + server.port());
        // The launcher's toast text and finishing state are only printed here; AppStartTest
        // asserts them.
        Activity launcher = AppStartTest.launch();
        System.out.println("[start] launcher SynopsisActivity_ refuses at its signature check: toast \""
                + ShadowToast.getTextOfLatestToast() + "\", finishing " + launcher.isFinishing());

        LoginActivity login = LoginTest.openLogin();
        save(login);
        login.findViewById(R.id.txt_register).performClick();
        Activity register = Robolectric.buildActivity(RegisterUserActivity_.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = "13966660001";
        ((EditText) register.findViewById(R.id.phone_number_edit)).setText(phone);
        ((CheckBox) register.findViewById(R.id.chk_isAgree)).setChecked(true);
        save(register);
        // Login-test helpers drive the SMS code steps with the server's store and the given view
        // ids, and the flow ends on the password screen.
        PassSettingActivity password = RegisterAndResetPasswordTest.passCodeSteps(server.store(), register, phone,
                R.id.get_verify_code_btn, R.id.verify_code_edit, R.id.btn_submit);
        ((EditText) password.findViewById(R.id.edtTxt_password)).setText("start123");
        save(password);
        password.findViewById(R.id.btn_confirm).performClick();
        // Confirming the password is expected to start a service, and runMainService then runs it
        // so the session can become logged in.
        assertTrue(LoginTest.waitFor(() -> shadowOf(app).peekNextStartedService() != null));
        LoginTest.runMainService();
        assertTrue(LoginTest.waitFor(LoginSession::isLoggedIn));

        // Logged in, the app asks the new user to pick a community, then opens the home page.
        assertTrue(LoginTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectCommunityActivity_.class.getName(), next.getComponent().getClassName());
        // select.listView is read directly from the generated activity once setup has run.
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity_.class, next).setup().get();
        ListView areas = select.listView;
        // Without a room or a location, the default community is the one on offer.
        assertTrue(LoginTest.waitFor(() -> communityRow(areas) >= 0));
        save(select);
        int row = communityRow(areas);
        // performItemClick needs a row view, a position and an id, and the row index serves as
        // both position and id.
        areas.performItemClick(areas.getAdapter().getView(row, null, areas), row, row);

        Intent home = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), home.getComponent().getClassName());
        // The home page is built from the intent the selection screen started, and it is saved as
        // the last PNG.
        save(Robolectric.buildActivity(MainActivity_.class, home).setup().get());
    }
}
