// Stand-in for the Adjust SDK's deferred deep link callback (com.adjust.sdk.OnDeeplinkResponseListener),
// written from MageApplication (a lambda returning true) and app/callback/DispatchingCallback
// (launchReceivedDeeplink(Uri?): Boolean).
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
