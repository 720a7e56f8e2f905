// Stand-in for Firebase Performance's URLConnection wrapper
// (com.google.firebase.perf.network.FirebasePerfUrlConnection), not served here. The app calls
// instrument(url.openConnection()) and casts the result to HttpURLConnection; with no performance
// reporting the connection is handed back as it is.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(URLConnection connection) {
        return connection;
    }
}
