/*
 * Wraps an interstitial video's load outcome as a task that can be posted. Running it passes the
 * stored AdResult unchanged to onLoad, or does nothing when no listener was given.
 */
package com.amoad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadedRunnable implements Runnable {

    @NonNull
    public final AMoAdInterstitialVideo video;
    @Nullable
    public final AMoAdInterstitialVideo.Listener listener;
    @NonNull
    public final AdResult result;

    public LoadedRunnable(@NonNull AMoAdInterstitialVideo video,
                          @Nullable AMoAdInterstitialVideo.Listener listener,
                          @NonNull AdResult result) {
        this.video = video;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (listener != null) listener.onLoad(video, result);
    }
}
