package com.ralmenix.smartcommunity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.InitSDK;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Screens of the personal centre, property and door guard against the backend replacement: a
 * signed-in user, an owned room and a wait that lets the main looper run replies.
 */
public abstract class Ui2TestSupport extends BackendTestSupport {

    /**
     * Logs in through UUMS and keeps the user in LoginSession, as MainService does after login.
     */
    protected LoginUser signIn(String phone) throws Exception {
        // The user agreed to the user protocol before logging in: what SynopsisAgreeListener does.
        MerchantApp app = MerchantApp.getInstance();
        PreferenceUtil.putBoolean(app, "AGREE_USER_PROTOCOL", true);
        InitSDK.init(app);
        LoginResponseJson rsp = login(phone);
        LoginUser user = new LoginUser();
        user.setAccount(phone);
        user.setPhone(phone);
        user.setUserAccount(rsp.getUserAccount());
        user.setPassword("pw" + phone);
        LoginSession.currentUser = user;
        PreferenceUtil.putString(app, "ACCOUNT", phone);
        PreferenceUtil.putString(app, "PASSWORD", "pw" + phone);
        PreferenceUtil.putString(app, "USER_ACCOUNT", rsp.getUserAccount());
        return user;
    }

    /**
     * Signs in as the owner of one room of 翠苑小区 bound by hand, and returns its serial.
     */
    protected String ownRoom(String phone) throws Exception {
        signIn(phone);
        server.store().addRoom("A001", "9", "1", phone.substring(8), "业主", phone);
        await(uums.getRandomCodeForBind(phone, "0", "", ""));
        assertEquals(0, await(uums.bindRoomsManual(phone, server.store().smsCode(phone))).getCodeInt());
        // As after login: the bound rooms are fetched into LoginSession, the community is picked.
        await(VdoorManager.fetchBindAddress());
        LoginSession.currentAddress = LoginSession.bindAddressList.get(0);
        return LoginSession.myRooms.get(0).getHouseholdSerial();
    }

    @After
    public void signOut() {
        LoginSession.clear();
        // InitSDK bound the door library to this test's app.
        ReflectionHelpers.setStaticField(com.ralmenix.vdoor.VdoorManager.class, "application", null);
    }

    /**
     * Waits for the screen's picture-code dialog, types in the code the server drew for the key
     * and confirms it, which has a new SMS code sent to the key.
     */
    protected static void enterPictureCode(String key) throws Exception {
        String before = server.store().smsCode(key);
        waitUntil("the picture-code dialog", () -> ShadowDialog.getLatestDialog() instanceof GetGraphicsRandomCodeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(server.store().picCode(key));
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitUntil("the SMS code sent to " + key, () -> server.store().smsCode(key) != null
                && !server.store().smsCode(key).equals(before));
    }

    /**
     * Adds two photos on the device, first.jpg and second.jpg, to the list, and starts a file
     * server, set as the app's, that lists no stored file for the first and stores the second 500 ms
     * after that answer; counts its answers. The caller stops it.
     */
    protected static HttpServer fileServerTurningDownFirstOfTwoPhotos(List<FileListUnit> photos, AtomicInteger answered) throws Exception {
        for (String name : new String[]{"first.jpg", "second.jpg"}) {
            File file = new File(MerchantApp.getInstance().getFilesDir(), name);
            ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", file);
            FileListUnit photo = new FileListUnit();
            photo.setType(1);
            photo.setLocal(2);
            photo.setFileUrl(file.getAbsolutePath());
            photos.add(photo);
        }
        CountDownLatch firstAnswered = new CountDownLatch(1);
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String reply = "{\"result\":\"0\",\"list\":[]}";
            try {
                if (body.contains("filename=\"first.jpg\"")) {
                    firstAnswered.countDown();
                } else {
                    firstAnswered.await(10, TimeUnit.SECONDS);
                    // the app reads the first answer before this one arrives
                    Thread.sleep(500);
                    reply = "{\"result\":\"0\",\"list\":[{\"o_path\":\"http://127.0.0.1/files/second.jpg\"}]}";
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] data = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
            answered.incrementAndGet();
        });
        files.start();
        PreferenceUtil.putString(MerchantApp.getInstance(), "fileServerUrl", "http://127.0.0.1:" + files.getAddress().getPort());
        return files;
    }

    /**
     * Waits until that file server has answered both photos and the upload failure shows, then
     * gives a filing that would follow the second photo time to arrive.
     */
    protected static void waitOutTheUploadFailure(AtomicInteger answered) throws Exception {
        waitUntil("both photos answered and the failure shown", () -> answered.get() == 2
                && "上传失败，\n请检查网络再试!".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 75; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper, 20 ms of its clock at a time, until the condition holds; replies
     * arrive on worker threads.
     */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Draws a view as the screen would, at the test screen's width.
     */
    protected static void draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
    }
}
