/*
 * Fetches the ad at one index from a slot bundle and passes it, with a result, to a surface
 * updater through the bundle's deliver method.
 */
package com.amoad;

import app.ads2.AdItem2;

import androidx.annotation.NonNull;

public final class FetchRunnable implements Runnable{

    @NonNull
    public final ButtonSlotBundle owner;
    @NonNull
    public final ClickableSurfaceUpdater listener;
    public final int index;

    public FetchRunnable(@NonNull ButtonSlotBundle owner,
                         @NonNull ClickableSurfaceUpdater listener,
                         int index) {
        this.owner = owner;
        this.listener = listener;
        this.index = index;
    }

    /**
     * An empty bundle loads once, and an Empty load is delivered at once with a null ad. In every
     * other case the ad at index is looked up: a found ad goes out as Success, and a missing one
     * goes out as Failure with null.
     */
    @Override
    public void run() {
        AdItem2 ad = null;
        AMoAdNativeListener.Result result;
        if (owner.ads.isEmpty() && AMoAdNativeListener.Result.Empty == ButtonSlotBundle.load(owner)) {
            result= AMoAdNativeListener.Result.Empty;
            owner.deliver(ad, result, listener);
        } else {
            ad = owner.getAd(index);
            if (ad != null) {
                owner.deliver(ad, AMoAdNativeListener.Result.Success, listener);
            } else {
                owner.deliver(ad, AMoAdNativeListener.Result.Failure, listener);
            }
        }
    }


}
