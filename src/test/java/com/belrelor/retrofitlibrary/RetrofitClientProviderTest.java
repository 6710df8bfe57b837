/*
 * Runs RetrofitClientProvider against a real local HTTP server under Robolectric to check how
 * replies reach an HttpResultSubscriber. setUp starts the server on a free port, points a
 * LocalConfiguration at it and initialises EchoClient. Each test sets the status and body the
 * server will send, then call posts a fixed JSON body, drives the main looper until the subscriber
 * finishes, and returns what was recorded. The cases are success, an HTTP error status, a token
 * error thrown by the converter, and no server or no network.
 */
package com.belrelor.retrofitlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.belrelor.retrofitlibrary.errorhandlecomponent.TokenInvalidException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientProviderTest {

    /**
     * A single POST endpoint resolved against the configured host, so the full URL is the host
     * plus "echo", as the HTTP error test checks.
     */
    interface EchoService {
        @POST("echo")
        Observable<Reply> echo(@Body RequestBody body);
    }

    /**
     * Gson fills this from the reply's "result" field.
     */
    static class Reply {
        String result;
    }

    /**
     * Test configuration: a short connect timeout, a host filled in once the server knows its
     * port, and a network flag that a test can turn off.
     */
    static class LocalConfiguration implements RetrofitConfiguration {
        String host;
        boolean networkAvailable = true;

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
            return networkAvailable;
        }
    }

    /** Like the app's converter: a reply flagged token_invalid fails with TokenInvalidException. */
    static class EchoClient extends RetrofitClientProvider {
        /**
         * Assigned in initService and used by call to send requests.
         */
        EchoService service;

        @Override
        protected void initService() {
            service = getRetrofit().create(EchoService.class);
        }

        @Override
        protected Converter.Factory getGsonConverter() {
            GsonConverterFactory gson = GsonConverterFactory.create();
            // Wraps Gson's converter so parsing runs first and the parsed reply is then checked.
            // Throwing inside the converter sends the failure down the same error path the
            // subscriber sees for real replies.
            return new Converter.Factory() {
                @Override
                public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                    Converter<ResponseBody, ?> inner = gson.responseBodyConverter(type, annotations, retrofit);
                    return value -> {
                        Object reply = inner.convert(value);
                        // The cast relies on every EchoService method returning Reply.
                        if ("token_invalid".equals(((Reply) reply).result)) {
                            throw new TokenInvalidException();
                        }
                        return reply;
                    };
                }
            };
        }
    }

    /**
     * Records the one outcome of a call. finished is what call polls for, and onMainThread notes
     * which thread ran onSuccess.
     */
    static class Recorder extends HttpResultSubscriber<Reply> {
        Reply reply;
        RetrofitException error;
        boolean finished;
        boolean onMainThread;

        @Override
        public void onSuccess(Reply reply) {
            this.reply = reply;
            // Checked inside onSuccess, so it reflects the thread that delivered the result.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        protected void onError(RetrofitException e) {
            error = e;
        }

        @Override
        public void onFinal() {
            finished = true;
        }
    }

    /**
     * Started in setUp for each test and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * The status and body the handler sends. Tests set them before call, and the handler reads
     * them when the request arrives.
     */
    private int status = 200;
    private String reply;
    /**
     * The request body as the server received it, compared with what was sent.
     */
    private String received;
    private final LocalConfiguration configuration = new LocalConfiguration();
    private final EchoClient client = new EchoClient();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // reply must be set before a request reaches the handler. Its byte length is sent as
            // the content length so the client reads exactly that body.
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Retrofit needs a base URL that ends in a slash; "echo" is then resolved under it.
        configuration.host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        client.init(configuration);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Recorder call() throws InterruptedException {
        Recorder recorder = new Recorder();
        // The success test expects delivery on the main looper, which under Robolectric only runs
        // queued work when idled in the loop below.
        client.service.echo(RetrofitClientProvider.createCustomJsonRequestBody("{\"door\":\"A1\"}"))
                .compose(RxSchedulerHelper.io_main())
                .subscribe(recorder);
        // Polls up to 500 times at 10 ms, about five seconds in all, idling the main looper each
        // pass. If onFinal never arrives, the assert below fails the test.
        for (int i = 0; i < 500 && !recorder.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("request did not end", recorder.finished);
        return recorder;
    }

    @Test
    public void successReachesOnSuccessOnTheMainThread() throws Exception {
        reply = "{\"result\":\"ok\"}";
        Recorder recorder = call();
        assertEquals("ok", recorder.reply.result);
        assertTrue(recorder.onMainThread);
        assertNull(recorder.error);
        // The server saw exactly the JSON passed to createCustomJsonRequestBody.
        assertEquals("{\"door\":\"A1\"}", received);
    }

    @Test
    public void httpErrorBecomesRetrofitExceptionWithItsBody() throws Exception {
        status = 500;
        reply = "{\"result\":\"boom\"}";
        RetrofitException e = call().error;
        assertEquals(RetrofitException.Kind.HTTP, e.getKind());
        // The message starts with the status code, for example "500 " here.
        assertTrue(e.getMessage(), e.getMessage().startsWith("500 "));
        assertEquals(configuration.host + "echo", e.getUrl());
        // The error body can still be read after the failure and parses as a Reply.
        assertEquals("boom", e.getErrorBodyAs(Reply.class).result);
    }

    @Test
    public void tokenInvalidBecomesKindToken() throws Exception {
        reply = "{\"result\":\"token_invalid\"}";
        Recorder recorder = call();
        // The converter threw before returning a value, so onSuccess never ran.
        assertNull(recorder.reply);
        assertEquals(RetrofitException.Kind.TOKEN, recorder.error.getKind());
        assertSame(TokenInvalidException.class, recorder.error.getException().getClass());
    }

    @Test
    public void unreachableServerIsNetworkOrNoConnectivityError() throws Exception {
        // Stopping the server first makes the connection fail while the network flag is still
        // true. After that, turning the flag off alone changes the kind.
        server.stop(0);
        assertEquals(RetrofitException.Kind.NETWORK, call().error.getKind());
        configuration.networkAvailable = false;
        assertEquals(RetrofitException.Kind.NOCONNECTIVITY, call().error.getKind());
    }
}
