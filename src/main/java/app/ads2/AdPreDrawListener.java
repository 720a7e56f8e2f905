/*
 * One-shot pre-draw hook for a newly bound ad. On the view's first draw it posts a delayed task
 * after adData.q milliseconds on the main looper. It also replaces the view's impression tracker
 * with one for adData.h, registered with the ImpressionScheduler.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import com.amoad.AMoAdView;
import com.amoad.ab;

import tasks.DelayedTask;

public final class AdPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AMoAdView adView;
    public final ab adData;

    public AdPreDrawListener(AMoAdView adView, ab adData) {
        this.adView = adView;
        this.adData = adData;
    }

    @Override
    public final boolean onPreDraw() {
        AMoAdView adView = this.adView;
        // Removing itself first keeps later frames from scheduling the task and tracker again.
        adView.getViewTreeObserver().removeOnPreDrawListener(this);

        ab adData = this.adData;

        String delayedData = adData.g;
        long delay = adData.q;

        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new DelayedTask(adView, false, delayedData, 3), delay);

        String impression = adData.h;

        // Any previous tracker is unregistered first, so at most one tracker per view stays
        // registered.
        ImpressionTracker audioTracker = adView.B;
        if (audioTracker != null) {
            ImpressionScheduler.getInstance(adView).removeListener(audioTracker);
            adView.B = null;
        }
        adView.B = new ImpressionTracker(adView, impression);
        ImpressionScheduler.getInstance(adView).addListener(adView.B);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
