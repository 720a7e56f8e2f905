/*
 * Runs the deferred action of an AdClickListener: when its scale animation ends, the listener's
 * url and the stored flag go to the view's e method.
 */
package app.ads2;

import android.view.animation.Animation;

public final class AdAnimationEndListener implements Animation.AnimationListener {
    public final AdClickListener owner;
    /**
     * Fixed when the click happens, before the animation starts.
     */
    public final boolean flag;

    public AdAnimationEndListener(AdClickListener adClickListener, boolean z) {
        this.owner = adClickListener;
        this.flag = z;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AdClickListener adClickListener = this.owner;
        adClickListener.view.e(adClickListener.url, this.flag);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
