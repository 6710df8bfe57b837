/*
 * Runs the statistics SDK end to end under Robolectric. The first test starts a local HttpServer
 * and points an EventClient at it. It then tracks an event, waits for the row in tb_event and
 * marks a session start. UploadStatisticalDataTimer then runs a callback that posts the stored
 * events and deletes them after a successful reply, while the server keeps the request body for
 * the assertions. The second test puts a recording handler in place as the default
 * uncaught-exception handler, installs CrashHandler over it, raises a crash and checks both the
 * stored CrashBean and the forwarding. await polls with a main-looper drain between checks,
 * because work posted to the main looper runs only when the test idles it.
 */
package com.ralmenix.statisticalsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.belrelor.retrofitlibrary.RetrofitClientProvider;
import com.belrelor.retrofitlibrary.RetrofitConfiguration;
import com.belrelor.retrofitlibrary.RxSchedulerHelper;
import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.statisticalsdk.bean.CrashBean;
import com.ralmenix.statisticalsdk.bean.EventBean;
import com.ralmenix.statisticalsdk.db.DatabaseManager;
import com.ralmenix.statisticalsdk.db.dao.CrashDao;
import com.ralmenix.statisticalsdk.db.dao.DaoManager;
import com.ralmenix.statisticalsdk.db.dao.EventDao;
import com.ralmenix.statisticalsdk.util.UploadStatisticalDataTimer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class StatisticalSdkTest {

    /**
     * The relative path event/upload is resolved against the host from getServicesHost, which ends
     * in "/" for that reason.
     */
    interface EventApi {
        @POST("event/upload")
        Observable<UploadResult> upload(@Body List<EventBean> events);
    }

    /**
     * Reply type for the upload; the local server always answers with a result of "0".
     */
    static class UploadResult {
        String result;
    }

    static class EventClient extends RetrofitClientProvider {
        EventApi api;

        /**
         * api stays null until the provider calls initService, so the client needs init before
         * client.api is used.
         */
        @Override
        protected void initService() {
            api = getRetrofit().create(EventApi.class);
        }
    }

    private HttpServer server;
    /**
     * Written on the server's handler thread and read by the assertions after await has seen
     * uploaded set.
     */
    private String received;
    /**
     * Set by the upload subscriber only on success; await polls it.
     */
    private boolean uploaded;

    @After
    public void tearDown() {
        // Only the upload test creates a server, so it is null after the crash test.
        if (server != null) {
            server.stop(0);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, after which the final assertTrue fails
        // the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Each round runs the callbacks posted to the main looper, such as a subscriber result
            // delivered there.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int storedEvents(Context context) {
        // Counts rows in tb_event straight from the database instead of through the DAO;
        // try-with-resources closes the cursor.
        try (Cursor cursor = DatabaseManager.getInstance(context).getDatabase().rawQuery("select * from tb_event", null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void trackedEventIsStoredThenUploadedByTheTimerAndRemoved() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the host URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event/upload", exchange -> {
            // Keeps the raw JSON body so the assertions can search it for the event id and its
            // parameters.
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = "{\"result\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        EventClient client = new EventClient();
        client.init(new RetrofitConfiguration() {
            @Override
            public long getConnectTimeout() {
                return 2000;
            }

            @Override
            public String getServicesHost() {
                return host;
            }

            @Override
            public boolean isNetworkAvailable() {
                return true;
            }
        });

        Context context = RuntimeEnvironment.getApplication();
        StatisticsManager.getInstance().trackEvent(context, "open_door", Collections.singletonMap("door", "A1"));
        // Storage is polled for, so trackEvent is not relied on to have written the row when it
        // returns; exactly one row must appear.
        await(() -> storedEvents(context) == 1);
        // a new session starts: events recorded before it are due for upload
        StatisticsManager.getInstance().markStart(context);

        // queryEvents(50) takes at most 50 stored events, and deleteEvents removes as many as were
        // sent, but only inside onSuccess, after the server has replied.
        UploadStatisticalDataTimer.getInstance(context).startUpload(() -> {
            List<EventBean> events = EventDao.getInstance(context).queryEvents(50);
            client.api.upload(events)
                    .compose(RxSchedulerHelper.io_main())
                    .subscribe(new HttpResultSubscriber<UploadResult>() {
                        @Override
                        public void onSuccess(UploadResult result) {
                            EventDao.getInstance(context).deleteEvents(events.size());
                            uploaded = true;
                        }
                    });
        });
        // Advances the main looper's clock by three seconds, so the timer's delayed work runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> uploaded);

        assertTrue(received, received.contains("\"event_id\":\"open_door\""));
        // The parameter map arrives as a JSON string nested in the JSON body, so its quotes are
        // escaped: the body holds {\"door\":\"A1\"}.
        assertTrue(received, received.contains("{\\\"door\\\":\\\"A1\\\"}"));
        // Zero rows shows the success callback deleted the uploaded event.
        assertEquals(0, storedEvents(context));
    }

    @Test
    public void crashIsRecordedWithDeviceDetailsThenPassedOn() {
        Context context = RuntimeEnvironment.getApplication();
        List<Throwable> passedOn = new ArrayList<>();
        // Saved so the finally block can restore it and later tests keep the JVM's handler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before CrashHandler.init, so this recorder is the handler that was in place
        // when CrashHandler was set up; the last assertion expects the crash to reach it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn.add(throwable));
        try {
            // DaoManager is initialised before anything reads or writes crash records.
            DaoManager.instance.init(context);
            CrashHandler.getInstance().init(context);
            IllegalStateException crash = new IllegalStateException("boom", new RuntimeException("root cause"));
            // Calls the default handler, now CrashHandler, directly on the test thread, so no
            // thread actually dies.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            List<CrashBean> records = CrashDao.getInstance().queryAll("CrashRecord");
            assertEquals(1, records.size());
            CrashBean record = records.get(0);
            assertEquals("软件报错", record.getName());
            assertEquals(2, record.getAppfaultType());
            // The detail must hold both the outer message and the cause's message, and it must
            // also contain a "model" key.
            assertTrue(record.getDetail(), record.getDetail().contains("boom") && record.getDetail().contains("root cause"));
            assertTrue(record.getDetail(), record.getDetail().contains("\"model\""));
            // The very same throwable must be passed on, and only once.
            assertEquals(Collections.singletonList(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
