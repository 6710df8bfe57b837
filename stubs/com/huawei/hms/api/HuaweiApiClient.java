// Stand-in for Huawei Mobile Services (com.huawei.hms.api): a connection to HMS, which never connects
// here (there is no HMS on the device).
package com.huawei.hms.api;

public class HuaweiApiClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }
}
