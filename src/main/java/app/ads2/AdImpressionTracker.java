/*
 * Counts consecutive reports in which a view is shown and at least half visible, sends one
 * impression per AdItem once that streak reaches ImpressionScheduler's threshold, then
 * unsubscribes.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.amoad.AdItem;

public final class AdImpressionTracker implements VisibilityListener {
    public int visibleCount;
    public final AdImpressionView ad;

    public AdImpressionTracker(AdImpressionView adImpressionView) {
        this.ad = adImpressionView;
        this.visibleCount = 0;
    }

    @Override
    public final void onVisibilityChanged(View view, float f) {
        AdImpressionView adImpressionView = this.ad;
        // An item that already has its impression needs no tracking, so the listener just
        // unsubscribes.
        if (adImpressionView.ad.n) {
            adImpressionView.removeImpressionListener(view);
            return;
        }
        if (!view.isShown() || ((double) f) < 0.5d) {
            this.visibleCount = 0;
            return;
        }
        // The pre-increment value is tested: with a tick of 100 and threshold 1000, the eleventh
        // consecutive visible report fires.
        int i = this.visibleCount;
        this.visibleCount = i + 1;
        // Count an impression once the view has stayed at least half visible long enough
        if (i * ImpressionScheduler.tickInterval >= ImpressionScheduler.impressionThreshold) {
            AdItem adItem = adImpressionView.ad;
            Context context = adImpressionView.getContext();
            // Rechecking n under the item's lock means trackers sharing an item send at most one
            // impression.
            synchronized (adItem) {
                if (!adItem.n) {
                    adItem.n = true;
                    AdReporter.sendImpression(context, adItem.j);
                }
            }
            this.ad.removeImpressionListener(view);
        }
    }
}
