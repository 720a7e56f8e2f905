/*
 * Runnable bound to one TapjoyConnectCore: mode 0 passes it to the static TapjoyConnectCore.b, and
 * any other mode calls its completeConnectCall.
 */
package app.tasks;

import com.tapjoy.TapjoyConnectCore;

public final class TapjoyConnectTask implements Runnable {
    public final TapjoyConnectCore core;
    public final int mode;

    public TapjoyConnectTask(TapjoyConnectCore core, int mode) {
        this.mode = mode;
        this.core = core;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TapjoyConnectCore.b(core);
                break;
            default:
                core.completeConnectCall();
                break;
        }
    }
}
