/*
 * Connect listener whose success callback does nothing.
 */
package app.viewer;

import com.tapjoy.TJConnectListener;

public final class TapjoyConnectListener extends TJConnectListener {
    @Override
    public final void onConnectSuccess() {
    }
}
