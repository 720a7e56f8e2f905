/*
 * Counts consecutive visibility callbacks in which the ad view is shown and at least half visible,
 * and sends one impression once enough have accumulated.
 */
package app.ads2;

import android.view.View;

import com.amoad.AMoAdView;

public final class ImpressionTracker implements VisibilityListener {
    public int counter;
    public final AMoAdView adView;
    public final String impression;

    public ImpressionTracker(AMoAdView adView, String str) {
        this.adView = adView;
        impression = str;
        counter = 0;
    }

    @Override
    public final void onVisibilityChanged(View view, float f2) {
        AMoAdView adView = this.adView;
        // Any callback that is hidden or under 50% resets the run, so only an unbroken streak
        // counts.
        if (!adView.isShown() || ((double) f2) < 0.5d) {
            counter = 0;
            return;
        }
        int i2 = counter;
        counter = i2 + 1;
        // The count is tested before it is incremented. For example, with checkInterval 100 and
        // visibleThreshold 1000, the report goes out on the eleventh straight visible callback (i2
        // = 10).
        if (i2 * ImpressionScheduler.checkInterval >= ImpressionScheduler.visibleThreshold) {
            AdReporter.sendImpression(adView.b, impression);
            // Unregistering the view's current tracker stops further callbacks, so this tracker
            // reports only once.
            ImpressionTracker audioTracker = adView.B;
            if (audioTracker != null) {
                ImpressionScheduler.getInstance(adView).removeListener(audioTracker);
                adView.B = null;
            }
        }
    }
}
