/*
 * Installs a process-wide default SSL socket factory for HttpsURLConnection. The factory's TLS
 * context holds one custom X509TrustManager. That manager hands client and server certificate
 * checks and the accepted-issuer list to the platform's default trust manager, found through a
 * TrustManagerFactory set up with the system key store. HttpsURLConnection instances created
 * afterwards use this factory by default.
 */
package com.ralmenix.vdoortr.util;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllSsl {

	public static void installTrustAll() throws Exception {
		TrustManager[] trustost = new TrustManager[] { new TrustAllManager() };
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers and a null random source make the TLS context use its defaults.
		context.init(null, trustost, null);
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

	private static class TrustAllManager implements X509TrustManager, TrustManager {

		private final X509TrustManager platform;

		TrustAllManager() throws Exception {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the system default trust anchors.
			factory.init((KeyStore) null);
			X509TrustManager found = null;
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					found = (X509TrustManager) manager;
					break;
				}
			}
			// Construction fails if the platform offers no X509 manager, so installTrustAll throws
			// before it installs anything.
			if (found == null) {
				throw new IllegalStateException("No X509TrustManager available");
			}
			platform = found;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] certificates, String s) throws CertificateException {
			platform.checkClientTrusted(certificates, s);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] certificates, String s) throws CertificateException {
			platform.checkServerTrusted(certificates, s);
		}

		public boolean acceptClientCerts(X509Certificate[] chain) {
			return true;
		}

		public boolean acceptServerCerts(X509Certificate[] chain) {
			return true;
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return platform.getAcceptedIssuers();
		}
	}
}
