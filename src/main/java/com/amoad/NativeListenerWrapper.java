/*
 * Forwards received and image-received events to an optional native listener, converting the
 * internal Result into the listener's Result type. A null listener turns both forward methods into
 * no-ops.
 */
package com.amoad;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeListenerWrapper {
    public final AMoAdNativeListener listener;

    public NativeListenerWrapper(@Nullable AMoAdNativeListener listener) {
        this.listener = listener;
    }

    /**
     * Only Success and Empty map by name, and every other value becomes Failure.
     */
    @NonNull
    public static AMoAdNativeListener.Result convertResult(@NonNull Result result) {
        switch (result) {
            case Success:
                return AMoAdNativeListener.Result.Success;
            case Empty:
                return AMoAdNativeListener.Result.Empty;
            default:
                return AMoAdNativeListener.Result.Failure;
        }
    }

    public void forwardReceived(String sid, String zid, View view, Result result) {
        if (listener != null) listener.onReceived(sid, zid, view, convertResult(result));
    }

    /**
     * The error argument is not passed on here. ReceiveListenerWrapper overrides this method to
     * use it.
     */
    public void forwardImageReceived(String sid, String zid, View view, Result result, AMoAdError error) {
        if (listener != null) listener.onImageReceived(sid, zid, view, convertResult(result));
    }
}
