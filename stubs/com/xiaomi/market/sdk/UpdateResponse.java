// Stand-in for the Xiaomi market update SDK (com.xiaomi.market.sdk): a newer version's details.
package com.xiaomi.market.sdk;

public class UpdateResponse {
    public String versionName;
    public String updateLog;
}
