/*
 * Wraps a native main video's completion notice as a task that can be posted. Running it calls
 * onComplete with the view, or does nothing when the listener is null.
 */
package com.amoad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MainVideoCompleteRunnable implements Runnable {

    @NonNull
    public final AMoAdNativeMainVideoView video;
    @Nullable
    public final AMoAdNativeMainVideoView.Listener listener;

    public MainVideoCompleteRunnable(@NonNull AMoAdNativeMainVideoView video,
                                     @Nullable AMoAdNativeMainVideoView.Listener listener) {
        this.video = video;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) listener.onComplete(video);
    }

}
