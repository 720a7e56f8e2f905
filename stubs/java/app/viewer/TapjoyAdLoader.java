// Stand-in for the app's loader of the Tapjoy offer wall (the deep-link handler's kind 0 calls
// TapjoyAdLoader.loadTapjoyAd(activity)). The Tapjoy SDK isn't served here and its stand-in never
// connects, so no offer wall loads: the call opens nothing.
package app.viewer;

import android.util.Log;

import com.calvotor.mage2.ui.common.activities.MainActivity;

public final class TapjoyAdLoader {
    private TapjoyAdLoader() {
    }

    public static void loadTapjoyAd(MainActivity activity) {
        Log.i("TapjoyAdLoader", "Tapjoy offer wall unavailable");
    }
}
