// Stand-in for SafeDK's instrumentation hook (com.safedk.android.internal.DexBridge), not served
// by any registry here. MageApplication.onCreate calls appClassOnCreateBefore(this) before its
// own start-up; with no SafeDK monitoring there is nothing to start, so the call is only noted.
package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
        Log.d("SafeDK", "appClassOnCreateBefore " + context.getClass().getName());
    }
}
