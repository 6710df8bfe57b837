/*
 * Posts a JSON string to a URL over HttpURLConnection and returns the UTF-8 response body, using
 * one lazily created shared instance. For HTTPS it connects first, checks every server
 * certificate's public key against fixed pinned keys chosen by which host name the URL contains,
 * and throws before sending if any key fails. The finally block closes the streams and connection,
 * and any recorded error is thrown only after that cleanup.
 */
package com.ralmenix.smartcommunity.uums;

import android.util.Base64;

import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpTask {

    private final static String TAG = HttpTask.class.getSimpleName();
    private static HttpTask instance = null;
    private final static Object mLock = new Object();
    /**
     * The default verifier and socket factory are captured once, at construction, and set on each
     * HTTPS connection.
     */
    private final HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
    private final SSLSocketFactory sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    private HttpTask() {
    }

    /**
     * Creates the instance on the first call, rechecking under mLock so two first callers do not
     * both construct one.
     */
    public static HttpTask get() {
        if (instance == null) {
            synchronized (mLock) {
                if (instance == null) {
                    instance = new HttpTask();
                }
            }
        }
        return instance;
    }

    public void init() {
    }

    /**
     * Returns the body only for status 200; other statuses and URL or I/O errors are thrown as
     * exceptions, and so is a failed pin check.
     */
    public String query(String urlStr, String request) throws Exception {
        HttpURLConnection conn = null;
        String response = "";
        Exception error = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading each time out after 5000 ms; a timeout is an IOException,
            // recorded by the catch below.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setHostnameVerifier(verifier);
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                // Connecting explicitly runs the handshake now, so certificates are available
                // before any request body is written.
                conn.connect();
                // This is the whole chain the server sent, so every certificate, not just the
                // leaf, must pass; a single failure turns verifyResult false for good.
                Certificate[] certificates = ((HttpsURLConnection) conn).getServerCertificates();
                boolean verifyResult = true;
                // 每个证书的公钥都须与对应域名的固定公钥之一相符
                for (Certificate cc : certificates) {
                    // Base64.DEFAULT wraps its output with newlines, which the comparison below
                    // strips so the text can match the one-line pinned strings.
                    String sslPublicKey = new String(Base64.encode(cc.getPublicKey().getEncoded(), Base64.DEFAULT)).replace(" ", "");

                    // For URLs containing the first host, a key passes if it equals either of the
                    // first two strings; for the second host, either of the last two. URLs
                    // containing neither host never fail here, and a URL containing both is judged
                    // by the first pair.
                    if (urlStr.contains("service-a.example")
                            ? !"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqmQ7kye1qF0z/6bwuQ/s85qSvtezIrg2928YuRKSH14J+NYK6c/HGtBov6CzgsqlAeLxVwSEZygrFv+C3aZg2InoAWEnXbZRPxqrDLSm4udxmxNXiy7gxQzOZwXPcqoQV/BpHauURaQv8nfKEewckR5RTko2PdsfHbJQcbwOJrob6YQkip1C6f8S1x/7gxjUSu2Yv5buxuZB/nzyJKFhHmorDfvkSuG9F3V5LGPCy7CDMz4c2LQGGL+nWISAVgKfEWoVZKph7Q36gF08t++FEbsWmZZ9lhYTYIAK4uumTD06v1hjbArKWBE0QcmH+Q6cqZrKRjnZWz9FR60epwvtpwIDAQAB".equals(sslPublicKey.replace("\n", ""))
                            && !"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2m5DVVWZe9mVombEZVii0AwXOgCmiFskB42nM37j0tuCSswu/a1uUgjwfje83tQW6bFXuUl0/As/baprSxX1zAKvpBmgYSht1r7im58bRpJ8dAJCG6Vqoqk9xhg4+NPCCokDzgAViPyX8h5DyfTVXIK6swgcDjvy2zYboYa0THS5ycR9XZAdQvrgQLbKHvJtuijm/ycVZXiXH/Fx/GjGQVNWcAhGAesfa9R06JX2yU6LHfPko+zasrZttpyHxKHkZKSCnYdGhL+bLS0KrW+PIsl4/Ro3A93euTk7wuJ98t6/2P5QpmjS23RW9MuR0aZI3iHWZVjoOcZ87CnULlIrQwIDAQAB".equals(sslPublicKey.replace("\n", ""))
                            : urlStr.contains("service-b.example")
                            && !"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAn8ITiuU5nsTdgFeA+nMjhcsGA+nJUx9y5G38VfFQOKcAxuSXtpMgu81tnkbB53o1SpETOGgPquyh4Cohv/RS7l/j7owNKf9IiXJKJvcZANTx+ojfrkTTxXsM7a2wDim+x7PYG/eCtB+xG3bTO8z6KiWNs5yKvZ/GNqqg6uzSze1iggmZEuf6zmS4wo+DDfEwBGmNeS1tIfsU3eXSEB2rXQuVKPBJiGhXAaPy96dmEKiXG06IQUkgc7ek9qicDL6MgN/0eubU8KQABdYDqqX7HW4wgHe+OzykaxuLTNaK4dRynRXQ9TV0+dojKdaj0KjqcvAQ9AsYNLpQzNmiERCdAQIDAQAB".equals(sslPublicKey.replace("\n", ""))
                            && !"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs94/rCRpvjV3JCHqYpygeq3eNEjFbkwO9/1DKI5HtV8XArrnp6zRQWIhvvg32lGe3MXVSBjMMa7emllUx2iVvGGbp1ZL04r+UV6Eo1PQ5gj1qqToX5TtwDqPFIL6IME9fB0XiuzcpHKndpCfqmOmnXKvsgHpjjO/vYR78+Vn/qsroicLpakrSc9U5hHuf2IO497UTgjFQwEf9Pff7eHK4fd29+CJZQ5SSN2kxvLFf5c2V7m4QiLIGyLgi9txMKHyu6J8IiLmYNeRmucxPyfB9gJXq/qQN1eRuAZEsqxHim5xsm1sqoiRQbG5kja3ul97ApFzmdZ5y8MFl/f6nUykDwIDAQAB".equals(sslPublicKey.replace("\n", ""))) {
                        verifyResult = false;
                    }
                }
                // This plain Exception is not caught by the handlers below, so it propagates once
                // finally has disconnected.
                if (!verifyResult) {
                    DebugLog.debug(TAG, "校验失败...........");
                    throw new Exception("证书校验失败");
                }
            }
            // The body is written only after pinning, so a rejected server never receives the
            // request.
            out = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(request);
            writer.close();
            in = conn.getInputStream();
            // The body is gathered in a 102,400-byte (1024 * 100) buffer, read in 2048-byte
            // chunks; a larger body overflows it with an unchecked BufferOverflowException that
            // the catches below do not handle.
            ByteBuffer rb = ByteBuffer.wrap(new byte[1024 * 100]);
            byte[] buffer = new byte[2048];
            int n = 0;
            // Statuses of 400 and above usually make getInputStream above throw, which lands in
            // the IOException catch, so this branch mostly sees other non-200 codes.
            if (conn.getResponseCode() == 200) {
                while ((n = in.read(buffer)) != -1) {
                    rb.put(buffer, 0, n);
                }
                // Decodes only the bytes written so far: a 350-byte body leaves the position at
                // 350.
                String responseJsonStr = new String(rb.array(), 0, rb.position(), Charset.forName("UTF-8"));
                response = responseJsonStr;
            } else {
                DebugLog.debug(TAG, "conn response code:" + conn.getResponseCode());
                error = new Exception(conn.getResponseCode() + "/" + conn.getResponseMessage());
            }
        } catch (MalformedURLException e) {
            error = e;
        } catch (IOException e) {
            error = e;
        } finally {
            // A close failure is only printed, so cleanup goes on to the next resource.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Throwing is deferred so cleanup has finished before the caller sees the error.
        if (error != null) {
            throw error;
        }

        return response;
    }
}
