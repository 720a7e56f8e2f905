/*
 * Updates an AdNativeLayout's sound button: mode 1 syncs the sound toggle with whether music is
 * playing, and state 4 sets t on the holder's ab, tracks the view's c when it is not empty, and
 * hides the button.
 */
package app.ads2;

import android.media.AudioManager;
import android.text.TextUtils;

import com.amoad.AMoAdView;
import com.amoad.ab;

import app.velmetro.AdCallbackRouter;
import app.data.MultiTypeHolder;

public final class AdVisibilityUpdater implements Runnable {
    public final AdCallbackRouter holder;
    public final int mode;
    public final int state;

    public AdVisibilityUpdater(AdCallbackRouter adCallbackRouter, int i, int i2) {
        this.holder = adCallbackRouter;
        this.mode = i;
        this.state = i2;
    }

    @Override
    public final void run() {
        AdNativeLayout adNativeLayout = (AdNativeLayout) this.holder.target;
        if (this.mode == 1) {
            // The toggle shows sound on only while no music is active on the device.
            adNativeLayout.secondaryView.setSoundOn(!((AudioManager) adNativeLayout.getContext().getSystemService("audio")).isMusicActive());
        }
        if (this.state == 4) {
            MultiTypeHolder multiTypeHolder = adNativeLayout.adHolder;
            if (multiTypeHolder != null) {
                ((ab) multiTypeHolder.first).t = true;
                AMoAdView aMoAdView = (AMoAdView) multiTypeHolder.second;
                if (!TextUtils.isEmpty(aMoAdView.c)) {
                    AdEventTracker.getInstance().track(aMoAdView.c);
                }
            }
        }
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the button hides exactly when state is 4.
        adNativeLayout.secondaryView.setVisibility(this.state == 4 ? 4 : 0);
    }
}
