// Stand-in for the Tapjoy SDK's connection core (com.tapjoy.TapjoyConnectCore), not served here;
// app/listeners/MultiCallbackAdapter.onComplete calls TapjoyConnectCore.a(core, result), the SDK's
// own connect continuation. The Tapjoy stand-in never connects, so none is made and it does nothing.
package com.tapjoy;

public class TapjoyConnectCore {
    protected TapjoyConnectCore() {
    }

    public static void a(TapjoyConnectCore core, String result) {
    }
}
