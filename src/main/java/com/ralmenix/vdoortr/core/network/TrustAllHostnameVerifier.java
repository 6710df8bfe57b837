/*
 * A hostname verifier that returns true for every hostname and session, whatever the certificate
 * presents. It keeps a reference to the HttpsConnection it was created for.
 */
package com.ralmenix.vdoortr.core.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
	final HttpsConnection owner;

	TrustAllHostnameVerifier(HttpsConnection owner) {
		this.owner = owner;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return true;
	}
}
