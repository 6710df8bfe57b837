/*
 * Builds TLS pieces that rely on the platform's default trust store and hostname check.
 * createSSLSocketFactory asks createTrustAllManager for the default X509TrustManager and
 * initialises a TLS context with it. Both methods swallow any exception and return null, so
 * callers must handle a null result.
 */
package com.ralmenix.smartcommunity.uums;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketFactoryUtils {

    /**
     * 使用系统默认的主机名校验
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the default verifier, fetched on each call, so it accepts exactly what
            // that verifier accepts.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * 供sslContext.init()使用的TrustManager，使用系统默认的证书校验
     */
    public static X509TrustManager createTrustAllManager() {
        X509TrustManager trustAllManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // Keeps the first X509TrustManager found; the result stays null if there is none
                // or an exception occurs.
                if (manager instanceof X509TrustManager) {
                    trustAllManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return trustAllManager;
    }

    /**
     * 创建并初始化sslSocketFactory
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sslFactory = null;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            X509TrustManager trustManager = createTrustAllManager();
            // When no manager was found, null is passed, and SSLContext then falls back to its
            // default trust managers.
            context.init(null, trustManager == null ? null : new TrustManager[]{trustManager}, new SecureRandom());
            sslFactory = context.getSocketFactory();
        } catch (Exception e) {
        }
        return sslFactory;
    }
}
