/*
 * Handles a click on an AMoAdView: it picks a flag from the view's ab state, then either calls the
 * view's e with the url at once or plays a one-second 1.3x scale animation and lets
 * AdAnimationEndListener make that call when it ends.
 */
package app.ads2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.amoad.AMoAdView;
import com.amoad.ab;

public final class AdClickListener implements View.OnClickListener {
    public final boolean animate;
    public final AMoAdView view;
    public final String url;

    public AdClickListener(AMoAdView aMoAdView, String str, boolean z) {
        this.view = aMoAdView;
        this.url = str;
        this.animate = z;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        AMoAdView aMoAdView = this.view;
        ab abVar = aMoAdView.l;
        // With no l the flag is false; otherwise t picks r when true and s when false.
        if (abVar != null) {
            boolean z2 = abVar.t;
            z = z2 ? abVar.r : abVar.s;
        } else {
            z = false;
        }
        if (!this.animate) {
            aMoAdView.e(this.url, z);
            return;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, 0, aMoAdView.getWidth() / 2, 0, this.view.getHeight() / 2);
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setAnimationListener(new AdAnimationEndListener(this, z));
        aMoAdView.startAnimation(scaleAnimation);
    }
}
