/*
 * Three-call contract for something that connects, starts and stops; the interface itself enforces
 * no call order.
 */
package com.ralmenix.vdoortr.api;

public interface Connector {
	void connect();

	void start();

	void stop();

}
