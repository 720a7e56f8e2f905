/*
 * Wraps an interstitial video's dismissal notice as a task that can be posted. Running it calls
 * onDismissed with the video, or does nothing when the listener is null.
 */
package com.amoad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DismissedRunnable implements Runnable {

    @NonNull
    public final AMoAdInterstitialVideo video;
    @Nullable
    public final AMoAdInterstitialVideo.Listener listener;

    public DismissedRunnable(@NonNull AMoAdInterstitialVideo video,
                             @Nullable AMoAdInterstitialVideo.Listener listener) {
        this.video = video;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) listener.onDismissed(video);
    }
}
