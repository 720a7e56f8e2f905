/*
 * Wraps an interstitial video's failure notice as a task that can be posted. Running it calls
 * onFailed with the video, or does nothing when no listener was given.
 */
package com.amoad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FailedRunnable implements Runnable {

    @NonNull
    public final AMoAdInterstitialVideo video;
    @Nullable
    public final AMoAdInterstitialVideo.Listener listener;

    public FailedRunnable(@NonNull AMoAdInterstitialVideo video,
                          @Nullable AMoAdInterstitialVideo.Listener listener) {
        this.video = video;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) listener.onFailed(video);
    }

}
