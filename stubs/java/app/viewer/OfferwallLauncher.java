// Stand-in for the offer wall (the "Noah" ad offer wall service), not served here;
// profile/PointShopFragment's offer-wall banner calls OfferwallLauncher.show(activity). The
// stand-in serves no offer wall: the tap opens nothing.
package app.viewer;

import android.app.Activity;
import android.util.Log;

public final class OfferwallLauncher {
    public static final OfferwallLauncher INSTANCE = new OfferwallLauncher();

    private OfferwallLauncher() {
    }

    public static void show(Activity activity) {
        Log.i("OfferwallLauncher", "offer wall unavailable");
    }
}
