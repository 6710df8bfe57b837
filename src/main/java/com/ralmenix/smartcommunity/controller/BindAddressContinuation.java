/*
 * Bolts continuation that saves a successfully queried bind address through VdoorManager. A non-ok
 * reply becomes a ResponseException carrying the server's reason, so the next continuation sees a
 * faulted task.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

final class BindAddressContinuation implements Continuation<QueryBindAddress, Void> {
	@Override
	public Void then(Task<QueryBindAddress> task) throws Exception {
		QueryBindAddress address = task.getResult();
		if (address.ok()) {
			VdoorManager.saveBindAddress(address, true);
			return null;
		}
		throw new ResponseException(address.getReason());
	}
}
