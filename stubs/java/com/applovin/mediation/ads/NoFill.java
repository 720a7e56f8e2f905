// Part of the AppLovin MAX ad stand-ins (com.applovin.mediation.ads): the no-fill answer that
// MaxAdView and MaxRewardedAd give to every load, delivered on the main thread as the SDK does.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxError;

final class NoFill implements MaxError {
    /** The code MAX uses when no network had an ad to serve. */
    static final int CODE = 204;

    private NoFill() {
    }

    @Override
    public int getCode() {
        return CODE;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }

    @Override
    public String toString() {
        return "MaxError{code=" + CODE + ", message=No Fill}";
    }

    static final NoFill INSTANCE = new NoFill();

    /** Runs the failure callback on the main thread, after the load call has returned. */
    static void post(String tag, String adUnitId, Runnable deliver) {
        Log.d(tag, "loadAd " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(deliver);
    }
}
