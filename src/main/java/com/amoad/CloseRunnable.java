/*
 * Posts a request to show a controller's interstitial dialog. It does nothing unless the
 * controller is ready with an ad view, and it reports Duplicated when a dialog already exists.
 */
package com.amoad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CloseRunnable implements Runnable {

    @NonNull
    public final InterstitialController controller;
    @Nullable
    public final InterstitialAd.OnCloseListener closeListener;

    public CloseRunnable(@NonNull InterstitialController controller,
                         @Nullable InterstitialAd.OnCloseListener closeListener) {
        this.controller = controller;
        this.closeListener = closeListener;
    }

    @Override
    public void run() {
        if (!controller.ready || controller.adView == null) return;
        // The listener is stored on the controller before the duplicate check, so it replaces any
        // earlier one even when the show is refused.
        controller.closeListener = closeListener;
        if (controller.dialog != null) {
            if (closeListener != null) closeListener.onClose(InterstitialAd.Result.Duplicated);
            return;
        }
        controller.showDialog(controller.adView);
    }

}
