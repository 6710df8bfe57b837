/*
 * Defines the two request methods; toString returns the uppercase verb that setRequestMethod
 * expects.
 */
package com.ralmenix.vdoortr.core.network.http;

public enum HttpMethod {
	GET("GET"), POST("POST");

	private final String value;

	private HttpMethod(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}
}
