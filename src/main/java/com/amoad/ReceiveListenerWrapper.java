/*
 * Turns native-listener events for one request into OnReceiveListener calls. Each call carries the
 * request's sid and a result built from the mapped status, the zone id, the request's container
 * and, on the image path, the error. The base listener is null, so only these overrides report
 * anything.
 */
package com.amoad;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ReceiveListenerWrapper extends NativeListenerWrapper {
    @NonNull
    public final AdRequestParams params;
    @Nullable
    public final OnReceiveListener receiveListener;
    @NonNull
    public final ViewGroup container;

    public ReceiveListenerWrapper(@NonNull AdRequestParams params,
                                  @Nullable OnReceiveListener receiveListener,
                                  @NonNull ViewGroup container) {
        super(null);
        this.params = params;
        this.receiveListener = receiveListener;
        this.container = container;
    }

    @Override
    public void forwardReceived(String sid, String zid, View view, Result result) {
        OnReceiveListener receiveListener = this.receiveListener;
        if (receiveListener != null && result != Result.Success) {
            String s = params.sid;
            AMoAdResult.Result r;
            switch (result) {
                case Success:
                    r = AMoAdResult.Result.Success;
                    break;
                case Empty:
                    r = AMoAdResult.Result.Empty;
                    break;
                default:
                    r = AMoAdResult.Result.Failure;
                    break;
            }
            ViewGroup container = this.container;
            AMoAdResult result1 = new AMoAdResult(r, zid, container, null);
            receiveListener.onReceive(s, result1);
        }
    }

    @Override
    public void forwardImageReceived(String sid, String zid, View view, Result result, AMoAdError error) {
        OnReceiveListener receiveListener = this.receiveListener;
        if (receiveListener != null) {
            String s = params.sid;
            AMoAdResult.Result r;
            switch (result) {
                case Success:
                    r = AMoAdResult.Result.Success;
                    break;
                case Empty:
                    r = AMoAdResult.Result.Empty;
                    break;
                default:
                    r = AMoAdResult.Result.Failure;
                    break;
            }
            ViewGroup container = this.container;
            AMoAdResult result1 = new AMoAdResult(r, zid, container, error);
            receiveListener.onReceive(s, result1);
        }
    }
}
