/*
 * Callback for reporting an active handle type and the end of a clear.
 */
package com.iss.vdoorservice.manager.object;

public interface ISipEventReport {
	void onReportActiveHandle(int type);
	void onClearFinished();
}
