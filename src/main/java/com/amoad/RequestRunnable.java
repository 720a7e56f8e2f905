/*
 * Delivers a prepared result and a possibly null ad to a surface updater as a task that can be
 * posted. The sid is read from the bundle when the task runs, not when it is built.
 */
package com.amoad;

import app.ads2.AdItem2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RequestRunnable implements Runnable {

    @NonNull
    public final ButtonSlotBundle owner;
    @NonNull
    public final ClickableSurfaceUpdater listener;
    @NonNull
    public final AMoAdNativeListener.Result result;
    @Nullable
    public final AdItem2 ad;

    public RequestRunnable(@NonNull ButtonSlotBundle owner,
                           @NonNull ClickableSurfaceUpdater listener,
                           @NonNull AMoAdNativeListener.Result result,
                           @Nullable AdItem2 ad) {
        this.owner = owner;
        this.listener = listener;
        this.result = result;
        this.ad = ad;
    }

    @Override
    public void run() {
        listener.onResult(owner.sid, result, ad);
    }
}
