// Stand-in for the Tapjoy SDK's connect callback (com.tapjoy.TJConnectListener), written from
// app/viewer/TapjoyConnectListener, which extends it, overrides onConnectSuccess and keeps the
// defaults of the other callbacks; onConnectFailure is the one the Tapjoy stand-in calls.
package com.tapjoy;

public abstract class TJConnectListener {
    public void onConnectSuccess() {
    }

    public void onConnectFailure(int code, String message) {
    }
}
