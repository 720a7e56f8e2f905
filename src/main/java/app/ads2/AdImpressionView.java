/*
 * A view carrying an AdItem that, while attached under a parent View, registers an
 * AdImpressionTracker with the parent's ImpressionScheduler; detaching, or the tracker finishing,
 * removes it. Its tag is the class name, so it can be found by tag.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.amoad.AdItem;

public final class AdImpressionView extends View {
    public final AdItem ad;
    public AdImpressionTracker impressionListener;

    public AdImpressionView(Context context, AdItem adItem) {
        super(context);
        this.ad = adItem;
        String className = AdImpressionView.class.getName();
        setTag(className);
    }

    /**
     * Clearing the field after removal makes a second call, such as from the tracker and then from
     * detach, do nothing.
     */
    public final void removeImpressionListener(View view) {
        AdImpressionTracker adImpressionTracker = this.impressionListener;
        if (adImpressionTracker != null) {
            ImpressionScheduler.forView(view).removeListener(adImpressionTracker);
            this.impressionListener = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Object parent = getParent();
        if (parent instanceof View) {
            View view = (View) parent;
            // A fresh tracker on each attach starts its visible streak at zero.
            AdImpressionTracker adImpressionTracker = new AdImpressionTracker(this);
            this.impressionListener = adImpressionTracker;
            ImpressionScheduler.forView(view).addListener(adImpressionTracker);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Object parent = getParent();
        if (parent instanceof View) {
            removeImpressionListener((View) parent);
        }
    }
}
